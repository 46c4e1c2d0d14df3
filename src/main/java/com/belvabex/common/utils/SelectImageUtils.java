/*
 * Opens the Matisse image picker after a camera permission check, from an Activity or a Fragment,
 * with the result returned under the caller's request code. Every method sets up the picker the
 * same way: JPEG, PNG and WEBP only, numbered selection, camera capture inside the picker, up to
 * maxNum items, and the skip flag passed through. Captured photos use the "<package>.provider"
 * authority built from the app context. Three methods use checkCameraPermission with only a
 * success callback. goToChooseImageInActivityHasFailListener asks for camera plus external storage
 * read and write, and on refusal notifies the listener and then shows a rejection tip.
 */
package com.belvabex.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.belvabex.common.listener.FailListener;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.listener.SuccessOrFailListener;
import com.belvabex.common.utils.permission.PermissionCheckUtils;

import uama.hangzhou.image.R;
import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.album.MimeType;
import uama.hangzhou.image.album.engine.impl.GlideEngine;
import uama.hangzhou.image.album.internal.entity.CaptureStrategy;

/**
 * 图片选择工具类
 */

public class SelectImageUtils {

    /**
     * 在页面使用跳转图片选择器
     */
    public static void goToChooseImageInActivity(Activity context, int maxNum, boolean canSkip, int RequestCode) {
        // The picker opens only from the success callback; with no failure callback the caller is
        // not told when permission is refused.
        PermissionCheckUtils.checkCameraPermission(context, new SuccessListener() {
            @Override
            public void success() {
                // Thumbnails are scaled to 0.85, grid cells follow the uimage_grid_expected_size
                // dimension, and orientation is not restricted.
                Matisse.from(context)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))
                        .countable(true)
                        .capture(true)//支持拍照
                        .captureStrategy(
                                new CaptureStrategy(true, AppUtils.getAppContext().getPackageName() + ".provider"))
                        .theme(R.style.Matisse_Uama)
                        .maxSelectable(maxNum)
                        .gridExpectedSize(
                                context.getResources().getDimensionPixelSize(R.dimen.uimage_grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .setSkip(canSkip)
                        .imageEngine(new GlideEngine())
                        .forResult(RequestCode);
            }
        });
    }

    /**
     * 在页面使用跳转图片选择器
     * 这个方法和上面的区别在于，这个页面有失败回调，上面的没有，所以，看情况使用
     */
    public static void goToChooseImageInActivityHasFailListener(Activity context, int maxNum, boolean canSkip, int RequestCode, FailListener failListener) {
        // Asks for the three permissions listed at the end in one check; success opens the same
        // picker setup as the other methods.
        PermissionCheckUtils.checkPermission(context, new SuccessOrFailListener() {
            @Override
            public void success() {
                Matisse.from(context)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))
                        .countable(true)
                        .capture(true)//支持拍照
                        .captureStrategy(
                                new CaptureStrategy(true, AppUtils.getAppContext().getPackageName() + ".provider"))
                        .theme(R.style.Matisse_Uama)
                        .maxSelectable(maxNum)
                        .gridExpectedSize(
                                context.getResources().getDimensionPixelSize(R.dimen.uimage_grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .setSkip(canSkip)
                        .imageEngine(new GlideEngine())
                        .forResult(RequestCode);
            }

            @Override
            public void fail() {
                if (failListener != null) {
                    failListener.fail();
                }
                // The caller's listener runs before the rejection tip appears.
                PermissionCheckUtils.rejectPermissionTip(context, context.getString(com.belvabex.common.R.string.no_camera_and_storage_permission));
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 在Fragment中使用跳转图片选择器
     */
    public static void goToChooseImageInFragment(Fragment context, int maxNum, boolean canSkip, int RequestCode) {
        // The permission check uses the fragment's host context, while Matisse.from(fragment)
        // returns the result to the fragment.
        PermissionCheckUtils.checkCameraPermission(context.getContext(), new SuccessListener() {
            @Override
            public void success() {
                Matisse.from(context)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))
                        .countable(true)
                        .capture(true)//支持拍照
                        .captureStrategy(
                                new CaptureStrategy(true, AppUtils.getAppContext().getPackageName() + ".provider"))
                        .theme(R.style.Matisse_Uama)
                        .maxSelectable(maxNum)
                        .gridExpectedSize(
                                context.getResources().getDimensionPixelSize(R.dimen.uimage_grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .setSkip(canSkip)
                        .imageEngine(new GlideEngine())
                        .forResult(RequestCode);
            }
        });
    }

    /**
     * 在页面使用跳转图片选择器
     */
    public static void goToChooseImageInActivityWithFilter(Activity context, int maxNum, boolean canSkip, int RequestCode) {
        // The picker setup here matches goToChooseImageInActivity exactly, and no extra filter is
        // added.
        PermissionCheckUtils.checkCameraPermission(context, new SuccessListener() {
            @Override
            public void success() {
                Matisse.from(context)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))
                        .countable(true)
                        .capture(true)//支持拍照
                        .captureStrategy(
                                new CaptureStrategy(true, AppUtils.getAppContext().getPackageName() + ".provider"))
                        .theme(R.style.Matisse_Uama)
                        .maxSelectable(maxNum)
                        .gridExpectedSize(
                                context.getResources().getDimensionPixelSize(R.dimen.uimage_grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .setSkip(canSkip)
                        .imageEngine(new GlideEngine())
                        .forResult(RequestCode);
            }
        });
    }

}
