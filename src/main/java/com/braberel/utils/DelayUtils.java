package com.braberel.utils;

/**
 * 在主线程延时执行，同 common 的 DelayUtils
 */
public class DelayUtils extends com.belvabex.common.utils.DelayUtils {
}
