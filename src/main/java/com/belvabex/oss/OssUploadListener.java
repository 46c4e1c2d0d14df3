/*
 * Callbacks for a multi-file upload: start, the finished bean list, or an error.
 */
package com.belvabex.oss;

import java.util.List;

public interface OssUploadListener {

    public void onStart();

    public void onResult(List<UamaOssBean> lists);

    public void onError(Throwable e);


}
