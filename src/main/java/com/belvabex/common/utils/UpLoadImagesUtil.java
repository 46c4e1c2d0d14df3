/*
 * Compresses local images and uploads them, reporting one result through UploadListener. Each path
 * goes through ImageCompressFactory.getNewFile, and null results are skipped, so one bad image
 * does not stop the rest. An empty list, or one where every compression failed, ends with an error
 * before any upload starts. An empty uploadUrl selects the uploader overload without a URL;
 * otherwise the files go to the given URL.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.imageuploader.LMImageUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uama.com.image.compress.ImageCompressFactory;

public class UpLoadImagesUtil {

    /**
     * uploadListener is called directly on every path, so it must not be null.
     */
    public static void uploadImage(Context context, String uploadUrl, List<String> paths, String type, final UploadListener uploadListener) {
        if (!CollectionUtils.hasData(paths)) {
            uploadListener.error("路径为空");
            return;
        }
        ArrayList<File> imageFiles = new ArrayList<>();
        for (String path : paths) {
            File file = ImageCompressFactory.getNewFile(context, path);
            if (file != null) {
                imageFiles.add(file);
            }
        }
        if (!CollectionUtils.hasData(imageFiles)) {
            uploadListener.error("压缩图片失败");
            return;
        }
        if (TextUtils.isEmpty(uploadUrl)) {
            LMImageUploader.uploadFiles(imageFiles, type, new cn.com.uama.imageuploader.UploadListener() {
                @Override
                public void onSuccess(String response) {
                    uploadListener.success(response);
                }

                @Override
                public void onError(String errorCode, String message) {
                    // Only the message is forwarded; errorCode is dropped.
                    uploadListener.error(message);
                }
            });
        } else {
            LMImageUploader.uploadFiles(uploadUrl, imageFiles, type, new cn.com.uama.imageuploader.UploadListener() {
                @Override
                public void onSuccess(String response) {
                    uploadListener.success(response);
                }

                @Override
                public void onError(String errorCode, String message) {
                    uploadListener.error(message);
                }
            });
        }
    }


    /**
     * success receives the raw server response; error receives a readable message.
     */
    public static interface UploadListener {

        void success(String respones);

        void error(String error);
    }
}
