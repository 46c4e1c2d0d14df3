/*
 * Shows images in a Fresco SimpleDraweeView in four ways: a plain URL, a URL with animated-image
 * autoplay, a URL decoded at a reduced size, or an app drawable through a res URI. The Context
 * parameter is unused. Every URL form returns early on null or empty input and leaves whatever the
 * view already shows.
 */
package com.braberel.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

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
     * 显示网络图片；autoPlay 为 true 时动图（gif/webp）自动播放
     */
    public static void loadUrl(Context context, SimpleDraweeView view, String url, boolean autoPlay) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Passing the old controller lets Fresco reuse it rather than build a new one for each
        // load.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(autoPlay)
                .build());
    }

    /**
     * 显示网络图片，按 widthDp x heightDp 缩小解码（省内存）
     */
    public static void loadUrl(Context context, SimpleDraweeView view, String url, int widthDp, int heightDp) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // dp becomes pixels using the view's density, truncated: 100x60 dp at density 2.75 gives
        // 275x165.
        float density = view.getResources().getDisplayMetrics().density;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions((int) (widthDp * density), (int) (heightDp * density)))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    /**
     * 显示资源图片
     */
    public static void loadRes(SimpleDraweeView view, int resId) {
        // Fresco reads the resource id from the path of a res-scheme URI, so the id is written
        // there as a decimal string.
        Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(resId)).build();
        view.setImageURI(uri);
    }
}
