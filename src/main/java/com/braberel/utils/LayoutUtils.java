/*
 * Sets a view's width and height using the LayoutParams type that an AbsListView parent, such as
 * ListView or GridView, expects.
 */
package com.braberel.utils;

import android.view.View;
import android.widget.AbsListView;

/**
 * 按父布局类型设置 View 的宽高（LinearLayout、RelativeLayout 的同 common 的 LayoutUtils）
 */
public class LayoutUtils extends com.belvabex.common.utils.LayoutUtils {

    public static void setAbsListViewLayoutWH(View view, int width, int height) {
        // Replaces any earlier layout params entirely.
        view.setLayoutParams(new AbsListView.LayoutParams(width, height));
    }
}
