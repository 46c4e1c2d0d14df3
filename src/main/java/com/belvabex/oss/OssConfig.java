/*
 * Mutable static OSS defaults: an endpoint, 15-second connect and socket timeouts, nine concurrent
 * requests and two retries. AliYunOss.init sets its own values instead of reading these.
 */
package com.belvabex.oss;

public class OssConfig {

    public static String DefaultOssEndPoint = "http://oss-cn-hangzhou.aliyuncs.com";
    public static int OssConnectTime = 15 * 1000; // 连接超时，默认15秒
    public static int OssSocketTime = 15 * 1000; // socket超时，默认15秒
    public static int MaxUploadNumber = 9; // 最大并发请求数，默认9个
    public static int MaxErrorRetry = 2; // 失败后最大重试次数，默认2次

}
