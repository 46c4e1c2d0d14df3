/*
 * Applies one shared setup to a pull-to-refresh PtrFrameLayout with a MaterialHeader.
 */
package com.braberel.utils;

import android.view.ViewGroup;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * 下拉刷新的统一样式：Material 风格头部
 */
public class RefreshUtils {

    public static void initRefresh(MaterialHeader header, PtrFrameLayout frame) {
        // 15dp of vertical padding, rounded to pixels.
        int padding = (int) (15 * frame.getResources().getDisplayMetrics().density + 0.5f);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, padding, 0, padding);
        // Header and frame are linked both ways: the frame uses the header as its view and as a UI
        // handler, so the header receives pull progress.
        header.setPtrFrameLayout(frame);
        // Keeps the refresh showing at least 1000 ms and closes the header over 1500 ms.
        frame.setLoadingMinTime(1000);
        frame.setDurationToCloseHeader(1500);
        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);
        // Pinned content stays in place while the header pulls down over it.
        frame.setPinContent(true);
    }
}
