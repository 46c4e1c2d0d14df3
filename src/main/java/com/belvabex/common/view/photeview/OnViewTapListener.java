/*
 * PhotoDraweeView calls it for single taps that the photo-tap listener did not take.
 */
package com.belvabex.common.view.photeview;

import android.view.View;

/**
 * A tap anywhere on the view, in view coordinates.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
