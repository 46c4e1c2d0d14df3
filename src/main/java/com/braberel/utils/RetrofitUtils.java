package com.braberel.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Retrofit 表单参数
 */
public class RetrofitUtils {

    /**
     * 文本参数转成 multipart 的 RequestBody
     */
    public static RequestBody getPostString(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }
}
