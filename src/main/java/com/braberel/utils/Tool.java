package com.braberel.utils;

/**
 * @Title: Tool.java
 * @Description:通用工具类（与 common 的 Tool 共用一个连击判断）
 */
public class Tool extends com.belvabex.common.utils.Tool {
}
