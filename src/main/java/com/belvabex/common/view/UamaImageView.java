/*
 * Extends Fresco's SimpleDraweeView. setImage overloads turn a url string, Uri, resource id or
 * file path into a drawee load. Each ImageView scale type also goes to the hierarchy's
 * actual-image scale type, except MATRIX.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * The app's image view (Fresco): shows a network image by url, a local file, or a resource.
 */
public class UamaImageView extends SimpleDraweeView {

    /** False while ImageView's constructor runs (it sets a layout's scaleType before the hierarchy exists). */
    private boolean constructed = true;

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

    /** The scale type scales the picture in the drawee hierarchy, which draws it. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // Called first so the ImageView keeps its own scale type as well.
        super.setScaleType(scaleType);
        ScalingUtils.ScaleType actual;
        switch (scaleType) {
            case FIT_XY: actual = ScalingUtils.ScaleType.FIT_XY; break;
            case FIT_START: actual = ScalingUtils.ScaleType.FIT_START; break;
            case FIT_CENTER: actual = ScalingUtils.ScaleType.FIT_CENTER; break;
            case FIT_END: actual = ScalingUtils.ScaleType.FIT_END; break;
            case CENTER: actual = ScalingUtils.ScaleType.CENTER; break;
            case CENTER_CROP: actual = ScalingUtils.ScaleType.CENTER_CROP; break;
            case CENTER_INSIDE: actual = ScalingUtils.ScaleType.CENTER_INSIDE; break;
            default: return; // MATRIX: the hierarchy has no such scale type
        }
        // Java runs field initializers only after super(...) returns. So inside the superclass
        // constructor this reads false, and a scale type set there never touches getHierarchy.
        if (constructed) {
            getHierarchy().setActualImageScaleType(actual);
        }
    }

    /** Shows the image at {@code url}; an empty url shows the placeholder. */
    public void setImage(String url) {
        // Treats null and "" alike and passes a null Uri.
        if (TextUtils.isEmpty(url)) {
            setImageURI((Uri) null);
            return;
        }
        // Uri.parse does not check the text, so any non-empty string is handed on as it is.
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

    /**
     * new File(null) throws NullPointerException, so path must not be null.
     */
    public static Uri buildFileUri(String path) {
        return Uri.fromFile(new File(path));
    }
}
