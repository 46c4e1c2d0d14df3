package com.belvabex.common.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * The app's image view (Fresco): shows a network image by url, a local file, or a resource.
 */
public class UamaImageView extends SimpleDraweeView {

    public UamaImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public UamaImageView(Context context) {
        super(context);
    }

    public UamaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UamaImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the image at {@code url}; an empty url shows the placeholder. */
    public void setImage(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageURI((Uri) null);
            return;
        }
        setImageURI(Uri.parse(url));
    }

    public void setImage(Uri uri) {
        setImageURI(uri);
    }

    public void setImage(int resId) {
        setActualImageResource(resId);
    }

    /** Shows the local image file at {@code path}. */
    public void setLocalfileImage(String path) {
        setImageURI(buildFileUri(path));
    }

    public static Uri buildFileUri(String path) {
        return Uri.fromFile(new File(path));
    }
}
