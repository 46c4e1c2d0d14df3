/*
 * Data holder with a show flag and arrays of navigation titles and icons.
 */
package com.braberel.activity.server.bean;

public class NavBean {
    /**
     * 显示标志
     */
    public boolean show;

    /**
     * 导览标题
     */
    public String[] titles;

    /**
     * 导览图标
     */
    public String[] icons;
}
