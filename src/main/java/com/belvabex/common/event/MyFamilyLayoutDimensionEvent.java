/*
 * Immutable event that reports the vertical position and the height of the family-info layout.
 */
package com.belvabex.common.event;

/**
 * 获取我的家庭信息布局信息
 */
public class MyFamilyLayoutDimensionEvent {

    /**
     * Both values are stored exactly as passed in, without checks.
     */
    public final int locationY;

    public final int height;

    public MyFamilyLayoutDimensionEvent(int locationY, int height) {
        this.locationY = locationY;
        this.height = height;
    }
}
