package com.braberel.utils;

import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 按父布局类型设置 View 的宽高
 */
public class LayoutUtils {

    public static void setAbsListViewLayoutWH(View view, int width, int height) {
        view.setLayoutParams(new AbsListView.LayoutParams(width, height));
    }

    public static void setLinearLayoutWH(View view, int width, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setRelativeLayoutWH(View view, int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
