// Stand-in for the maker's image-uploader library (cn.com.uama.imageuploader, not available):
// the outcome of one upload.
package cn.com.uama.imageuploader;

public interface UploadListener {

    /** result: the server's data for the upload (e.g. the JSON array of the stored image URLs). */
    void onSuccess(String result);

    void onError(String errorCode, String errorMsg);
}
