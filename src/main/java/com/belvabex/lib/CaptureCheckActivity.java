/*
 * Overrides only result handling: any non-empty scan goes straight to server verification,
 * skipping strMain, link opening and returning a code.
 */
package com.belvabex.lib;

import android.text.TextUtils;

import com.braberel.R;
import com.belvabex.common.utils.ToastUtil;

/**
 * 管家页的扫码核验：扫描到的二维码直接交服务端校验
 */
public class CaptureCheckActivity extends CaptureActivity {

    @Override
    public void handleDecode(String result) {
        if (TextUtils.isEmpty(result)) {
            ToastUtil.show(getString(R.string.capture_no_code));
            requestPreviewFrame();
            return;
        }
        verifyQRCode(result);
    }
}
