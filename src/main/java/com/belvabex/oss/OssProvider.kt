/*
 * Holds one process-wide OSS client behind a lazily created singleton. The client is built on the
 * first providerOss call from OssConfig's timeouts, concurrency and retry limits, the application
 * context, and the credential provider of AliYunOss.
 */
package com.belvabex.oss

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.blankj.utilcode.util.Utils

/**
 * The OSS client of SimpleUpload: built once on OssConfig's endpoint and limits, signing with the
 * account the page last gave AliYunOss, into AliYunOss's bucket.
 */
class OssProvider private constructor() : IOssProvider {

    /**
     * Built once, so later changes to OssConfig values never reach a client that already exists.
     */
    private val oss: OSS by lazy {
        val conf = ClientConfiguration()
        conf.connectionTimeout = OssConfig.OssConnectTime
        conf.socketTimeout = OssConfig.OssSocketTime
        conf.maxConcurrentRequest = OssConfig.MaxUploadNumber
        conf.maxErrorRetry = OssConfig.MaxErrorRetry
        OSSClient(Utils.getApp(), OssConfig.DefaultOssEndPoint, AliYunOss.getInstance().CredentialProvider(), conf)
    }

    override fun providerOss(): OSS = oss

    companion object {
        val instance: OssProvider by lazy { OssProvider() }

        val ossBucketName: String
            get() = AliYunOss.getInstance().bucketName ?: ""
    }
}
