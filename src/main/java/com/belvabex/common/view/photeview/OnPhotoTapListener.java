/*
 * PhotoDraweeView calls it after a confirmed single tap; 0.5, 0.5 is the photo's centre at any
 * zoom.
 */
package com.belvabex.common.view.photeview;

import android.view.View;

/**
 * A tap on the photo itself; x and y are where, as fractions of the photo's width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
