/*
 * Uploads files to an OSS bucket with the Alibaba OSS SDK, either as one file or as a list sent
 * strictly one after another. A process-wide instance must first get init, which stores the
 * endpoint, bucket and key pair and builds the client. upload and uploadAll then issue
 * asynchronous put requests and report through listener interfaces. genUrl turns an object key
 * into the address that is returned on success.
 */
package com.belvabex.oss;

import android.app.Application;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;
import java.util.List;

public class AliYunOss {
    private static AliYunOss aliOss;
    private OSS oss;
    private String bucketName;
    private String endpoint;
    private String accessKeyId;
    private String accessKeySecret;
    private ClientConfiguration conf;
    /**
     * Hold only the most recent request and task; every upload overwrites them.
     */
    private PutObjectRequest put = null;
    private OSSAsyncTask task = null;


    private AliYunOss() {
        oss = null;
    }

    public static AliYunOss getInstance() {
        if (aliOss == null) {
            synchronized (AliYunOss.class) {
                aliOss = new AliYunOss();
            }
        }
        return aliOss;
    }


    /**
     * Must run before any upload, because upload and uploadInTurn dereference oss, which stays
     * null until here. Calling it again replaces the client.
     */
    public void init(Application context, String endpoint, String accessKeyId, String accessKeySecret, String bucketName) {
        this.endpoint = endpoint;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.bucketName = bucketName;
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(30000); // 连接超时，30秒
        conf.setSocketTimeout(30000); // socket超时，30秒
        conf.setMaxConcurrentRequest(9); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // Requests are signed on the device by CredentialProvider with the stored key pair.
        oss = new OSSClient(context, endpoint, new CredentialProvider(), conf);
    }

    public String getBucketName() {
        return this.bucketName;
    }

    /**
     * A single upload reads the bean's getFilePath, whereas the list path reads getUploadFilePath;
     * on success the listener gets the URL built by genUrl.
     */
    public void upload(final UamaOssBean bean, final OnUploadFile listener) {

        // 构造上传请求
        put = new PutObjectRequest(bucketName, bean.getObjectKey(), bean.getFilePath());
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                String res = genUrl(bean.getObjectKey());
                if (listener != null) listener.onSuccess(res);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e,
                                  ServiceException e1) {
                if (listener != null) listener.onFailed();
            }
        });

    }

    /**
     * Collects each uploaded bean, with its URL set, into temp and hands the list over only once
     * all are done; any failure reports onFailed alone.
     */
    public void uploadAll(final List<UamaOssBean> beans, final OnUploadFiles listener) {
        final List<UamaOssBean> temp = new ArrayList<>();
        uploadInTurn(beans, new OnSingleResult() {
            @Override
            public void onSuccess(UamaOssBean v) {
                temp.add(v);
            }

            @Override
            public void onComplate() {
                if (listener != null) listener.onSuccess(temp);
            }

            @Override
            public void onError() {
                if (listener != null) listener.onFailed();
            }
        });
    }


    /**
     * Uploads the head of the list and recurses from the success callback, so files go one at a
     * time in order. The caller's list is consumed: each success removes its bean, so three beans
     * become an empty list after three callbacks, followed by onComplate. An empty list completes
     * at once. A failure stops the chain and leaves the failed bean and the rest in the list.
     */
    private void uploadInTurn(final List<UamaOssBean> beans, final OnSingleResult mResult) {
        if (beans.isEmpty()) {
            if (mResult != null) mResult.onComplate();
            return;
        }
        final UamaOssBean bean = beans.get(0);
        // 构造上传请求
        put = new PutObjectRequest(bucketName, bean.getObjectKey(), bean.getUploadFilePath());
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                String res = genUrl(bean.getObjectKey());
                bean.setUrl(res);
                if (mResult != null) {
                    mResult.onSuccess(bean);
                    beans.remove(0);
                    if (beans.size() > 0) {
                        uploadInTurn(beans, mResult);
                    } else {
                        mResult.onComplate();
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e,
                                  ServiceException e1) {
                if (mResult != null) mResult.onError();
            }
        });

    }

    class CredentialProvider extends OSSCustomSignerCredentialProvider {

        @Override
        public String signContent(String content) {
            // 用本地的AccessKey对内容加签
            return OSSUtils.sign(accessKeyId, accessKeySecret, content);
        }

    }


    public interface OnSingleResult {
        void onSuccess(UamaOssBean value);

        void onComplate();

        void onError();
    }

    public interface OnUploadFile {
        void onSuccess(String url);

        void onFailed();
    }

    public interface OnUploadFiles {
        void onSuccess(List<UamaOssBean> list);

        void onFailed();
    }

    public String genUrl(String filePath) {
        return "https://" + bucketName + "." + endpoint + "/" + filePath;
    }
}
