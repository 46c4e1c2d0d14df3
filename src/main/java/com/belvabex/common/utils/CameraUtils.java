/*
 * Starts the system camera with a file-backed output. A uniquely named JPEG file is created in the
 * public Pictures directory and handed to the camera as a FileProvider URI, and its absolute path
 * is kept so the caller can read it once the result returns. The path is stored per instance, so
 * the object that dispatched the capture must be the one queried afterwards.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * describe：提供拍照工具方法
 */

public class CameraUtils {
    /**
     * Set by createImageFile each time a file is made, even if the camera is later cancelled; it
     * stays null until the first dispatch.
     */
    private String mCurrentPhotoPath;//当前选中的图片路径，以便拍照后返回时可以取出图片展示
    public static final int REQUEST_TAKE_PHOTO = 1;//拍照请求码
    private static final String CAPTURED_PHOTO_PATH_KEY = "mCurrentPhotoPath";
    private Context mContext;

    public CameraUtils(Context context) {
        this.mContext = context;
    }

    /**
     * The name is "JPEG_" plus a yyyyMMdd_HHmmss stamp, and File.createTempFile appends a random
     * part and ".jpg", so two calls within one second still get distinct files. mkdir creates only
     * the last directory level, and if it fails an IOException is thrown.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        if (!storageDir.exists()) {
            if (!storageDir.mkdir())
                throw new IOException();
        }

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );


        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Always returns the intent, but creates a file and starts the camera only when some app
     * handles ACTION_IMAGE_CAPTURE. The camera is started with REQUEST_TAKE_PHOTO only when the
     * context is an Activity; otherwise the caller must start the intent.
     */
    public Intent dispatchTakePictureIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = createImageFile();
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared in the manifest, or getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(mContext, AppUtils.getAppContext().getPackageName() + ".provider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                if (mContext instanceof Activity) {
                    ((Activity) mContext).startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                }
            }
        }
        return intent;
    }

    /**
     * Same as the two-argument form without the camera-facing extra.
     */
    public Intent dispatchTakePictureIntent(int requestCode) throws IOException {
        return dispatchTakePictureIntent(false, requestCode);
    }

    public Intent dispatchTakePictureIntent(boolean isFront, int requestCode) throws IOException {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = createImageFile();
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(mContext, AppUtils.getAppContext().getPackageName() + ".provider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The facing extra is added only when isFront is true.
                if (isFront) {
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                }
                if (mContext instanceof Activity) {
                    ((Activity) mContext).startActivityForResult(intent, requestCode);
                }
            }
        }
        return intent;
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
