package com.braberel.utils;

/**
 * MD5 / SHA 摘要，同 common 的 SecureUtils
 */
public class SecureUtils extends com.belvabex.common.utils.SecureUtils {
}
