package com.braberel.domain;

/**
 * App update info.
 */
public class VersionBean {


    /**
     * version : 2.3
     * content : 更新内容（版本信息）
     * isForce : 1
     */

    public String version;
    public String content;
    /**
     * 1是强更。 2是非强更
     */
    public int isForce;
}
