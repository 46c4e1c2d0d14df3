package com.braberel.uamautil.common;

/**
 * Toast 工具，同 com.braberel.utils.ToastUtil
 */
public class ToastUtil extends com.braberel.utils.ToastUtil {
}
