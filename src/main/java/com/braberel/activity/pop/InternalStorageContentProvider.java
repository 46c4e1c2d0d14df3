/*
 * Serves a single file, vhead.png under the CACHE_FILE_SECOND folder of the app's private files
 * directory, to whoever opens a uri of this provider. On first use openFile creates the folder and
 * an empty file so the camera has somewhere to write, then returns the file open for reading and
 * writing. query, insert, delete and update do nothing, and getType always reports PNG.
 */
package com.braberel.activity.pop;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.belvabex.common.constant.Constants;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands the camera the head-photo file in the app's internal storage (the same file
 * SelectUpPopupWindow uses when no external storage is mounted).
 */
public class InternalStorageContentProvider extends ContentProvider {

    /**
     * Callers hand this uri to the camera. openFile ignores the path and the mode, so any uri
     * under it opens the same file.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.braberel.activity.pop.InternalStorageContentProvider/");

    @Override
    public boolean onCreate() {
        // There is nothing to set up; returning true reports the provider as loaded.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getFilesDir() + File.separator + Constants.CACHE_FILE_SECOND, "vhead" + ".png");
        // An existing file is reused as it is and is not cleared first.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (Exception e) {
                // A failed create is turned into FileNotFoundException, the only checked exception
                // openFile declares.
                throw new FileNotFoundException(e.getMessage());
            }
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
