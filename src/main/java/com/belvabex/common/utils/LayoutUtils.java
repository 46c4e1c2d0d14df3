/*
 * Resizes a view by writing width and height into its current layout params and setting them back,
 * and scales a design height to a real width.
 */
package com.belvabex.common.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Sets a view's size through the layout params of its parent type.
 */
public class LayoutUtils {

    public static void setLinearLayoutWH(View view, int width, int height) {
        // The cast requires the view's params to be LinearLayout params, as they are for a child
        // of a LinearLayout; params of another type throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // A view that has not been added to a parent yet may have no params, so new ones are made
        // and the size still applies.
        if (params == null) {
            params = new LinearLayout.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        // setLayoutParams is called even when the same params object was changed, because it is
        // what asks for a new layout.
        view.setLayoutParams(params);
    }

    public static void setRelativeLayoutWH(View view, int width, int height) {
        // Same steps as setLinearLayoutWH, for a child of a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * The height that keeps a design's proportions at the given width, e.g. a 690x294 design at
     * width 1035 gives 441.
     */
    public static float getCompressHeight(float height, float width, int realWidth) {
        // height / width is float division, so the result keeps its fraction; callers cast it when
        // they need whole pixels.
        return height / width * realWidth;
    }
}
