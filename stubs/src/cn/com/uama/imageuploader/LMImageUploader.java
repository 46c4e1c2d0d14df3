// Stand-in for the maker's image-uploader library (cn.com.uama.imageuploader, not available):
// sends the files as one multipart POST through the app's Retrofit/OkHttp setup (RetrofitManager),
// to the caller's URL or, without one, to UPLOAD_PATH under the app's base URL, and hands the
// server's answer back on the main thread: status "100" gives onSuccess(data), any other status
// onError(status, msg), a transport failure onError("-1", message).
package cn.com.uama.imageuploader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import uama.com.image.compress.ImageCompressFactory;

public class LMImageUploader {

    /** Upload path under the app's base URL when the caller gives no URL. */
    static final String UPLOAD_PATH = "upload/uploadImages";
    private static final String SUCCESS_STATUS = "100";
    private static final String FAILURE_CODE = "-1";
    private static final MediaType IMAGE = MediaType.parse("image/*");

    interface UploadService {
        @Multipart
        @POST(UPLOAD_PATH)
        Call<ResponseBody> upload(@Part List<MultipartBody.Part> parts);

        @Multipart
        @POST
        Call<ResponseBody> upload(@Url String url, @Part List<MultipartBody.Part> parts);
    }

    public static void upload(List<String> localPaths, String type, UploadListener listener) {
        List<File> files = new ArrayList<>();
        for (String path : localPaths) {
            files.add(new File(path));
        }
        uploadFiles(files, type, listener);
    }

    public static void compressAndUpload(Context context, List<String> paths, String type, UploadListener listener) {
        uploadFiles(compress(context, paths), type, listener);
    }

    public static void compressAndUpload(String uploadUrl, Context context, List<String> paths, String type, UploadListener listener) {
        uploadFiles(uploadUrl, compress(context, paths), type, listener);
    }

    public static void uploadFiles(List<File> files, String type, UploadListener listener) {
        send(RetrofitManager.createService(UploadService.class).upload(parts(files, type)), listener);
    }

    public static void uploadFiles(String uploadUrl, List<File> files, String type, UploadListener listener) {
        send(RetrofitManager.createService(UploadService.class).upload(uploadUrl, parts(files, type)), listener);
    }

    private static List<File> compress(Context context, List<String> paths) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            File file = ImageCompressFactory.getNewFile(context, path);
            if (file != null) {
                files.add(file);
            }
        }
        return files;
    }

    private static List<MultipartBody.Part> parts(List<File> files, String type) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("type", type));
        for (File file : files) {
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(IMAGE, file)));
        }
        return parts;
    }

    private static void send(Call<ResponseBody> call, final UploadListener listener) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String body;
                try {
                    ResponseBody raw = response.isSuccessful() ? response.body() : response.errorBody();
                    body = raw == null ? "" : raw.string();
                } catch (Exception e) {
                    error(listener, FAILURE_CODE, e.getMessage());
                    return;
                }
                if (!response.isSuccessful()) {
                    error(listener, String.valueOf(response.code()), response.message());
                    return;
                }
                JsonObject resp;
                try {
                    resp = JsonParser.parseString(body).getAsJsonObject();
                } catch (Exception e) {
                    error(listener, FAILURE_CODE, body);
                    return;
                }
                String status = text(resp.get("status"));
                if (SUCCESS_STATUS.equals(status)) {
                    final String data = text(resp.get("data"));
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(data);
                        }
                    });
                } else {
                    error(listener, status, text(resp.get("msg")));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                error(listener, FAILURE_CODE, t.getMessage());
            }
        });
    }

    /** A string value as it is; an array or object as its JSON text. */
    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private static void error(final UploadListener listener, final String code, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(code, msg);
            }
        });
    }
}
