package com.braberel.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 用 Fresco 显示网络图片和本地资源图片
 */
public class FrescoUtils {

    /**
     * 显示网络图片，地址为空时不加载
     */
    public static void loadUrl(Context context, SimpleDraweeView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        view.setImageURI(Uri.parse(url));
    }

    /**
     * 显示资源图片
     */
    public static void loadRes(SimpleDraweeView view, int resId) {
        Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(resId)).build();
        view.setImageURI(uri);
    }
}
