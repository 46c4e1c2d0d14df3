/*
 * Declares one method that supplies an OSS client instance.
 */
package com.belvabex.oss

import com.alibaba.sdk.android.oss.OSS

/**
 * 获取OSS
 */
interface IOssProvider {
    fun providerOss(): OSS
}
