/*
 * Carries one display module's name, picture URL, content, jump type and data, tips, online date
 * range and content colour as public fields.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * 模块信息包括自定义模块内容，模块名称，海报图片，文本信息
 */
public class ProductModuleInfo implements Serializable {
    public String moduleName;
    public String modulePicUrl;
    public String moduleContent;
    public String skipType;
    public String skipData;
    public String moduleTips;
    public String onlineFromDate;
    public String onlineToDate;
    public String moduleContentColour;
}
