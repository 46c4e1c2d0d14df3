// Stand-in for the maker's share library (uama.share, not available): the outcome of one share.
// platform: 1 QQ, 16 WeChat chat, 256 SMS, 4096 WeChat Moments.
package uama.share.callback;

public interface UamaShareCallback {

    void onShareSuccess(int platform);

    void onShareError(int platform, int errorCode);

    void onShareCanceled(int platform);
}
