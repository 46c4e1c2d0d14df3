/*
 * Renders a view into a new ARGB bitmap by drawing it on a canvas. For a ScrollView or
 * NestedScrollView, the bitmap height is the sum of its children's heights.
 */
package com.belvabex.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a view, with the whole content of a scrolling view, into a bitmap.
 */
public class ScreenShotUtils {

    /**
     * For a scroll view the height is that of its content, so the parts scrolled out of sight are
     * in the picture too; the background is white.
     */
    public static Bitmap takeScreenShot(View view) {
        int height = 0;
        // Only scroll views that have children are measured by their content; any other view, or
        // an empty scroll view, uses its own on-screen height.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 && isScrolling(view)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                height += group.getChildAt(i).getHeight();
            }
        } else {
            height = view.getHeight();
        }
        // Both sides are at least 1 pixel, because createBitmap rejects a zero size, which a view
        // that has not been laid out yet would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first, so transparent parts of the view do not come out clear in the
        // image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    private static boolean isScrolling(View view) {
        return view instanceof android.widget.ScrollView || view instanceof androidx.core.widget.NestedScrollView;
    }
}
