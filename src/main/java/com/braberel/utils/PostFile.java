/*
 * Sends form fields and files in one multipart/form-data POST on a shared OkHttpClient and blocks
 * until the reply arrives. execute runs on the calling thread, so this must be called off the main
 * thread, where Android throws NetworkOnMainThreadException.
 */
package com.braberel.utils;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步上传表单和文件（multipart），须在子线程调用
 */
public class PostFile {

    /**
     * One client is shared by all calls, so its connections and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * @return 服务端返回的内容，请求失败时为 null
     */
    public static String post(String url, Map<String, String> params, Map<String, File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are sent as empty fields.
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                // Each file goes under its map key as the field name, with its own name as the
                // filename and the type application/octet-stream.
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        try {
            Response response = client.newCall(request).execute();
            // A non-2xx reply gives null, like a network error; the body is closed here because it
            // is not read.
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            // string() reads the whole body into memory and closes it.
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
