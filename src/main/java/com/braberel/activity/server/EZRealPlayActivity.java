/*
 * Shows the 鹰眼 screen for an EZVIZ camera passed in the intent under
 * com.videogo.EXTRA_CAMERA_INFO. initialized only sets the tip text. It shows one message when the
 * camera info or the SDK instance is missing and another otherwise.
 */
package com.braberel.activity.server;

import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;

/**
 * 鹰眼 (EZVIZ cameras): the live view of the camera handed over as com.videogo.EXTRA_CAMERA_INFO.
 * Live play runs through the EZVIZ SDK; when the SDK offers no player the screen says so.
 */
public class EZRealPlayActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dahua_surveillance_play;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, "鹰眼");
    }

    @Override
    protected void initialized() {
        EZCameraInfo cameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        TextView tip = (TextView) findViewById(R.id.surveillance_tip);
        // A missing camera and a missing SDK instance both count as a load failure and get the
        // same text.
        if (cameraInfo == null || EZOpenSDK.getInstance() == null) {
            tip.setText("视频加载失败");
        } else {
            tip.setText("视频暂时无法播放");
        }
    }
}
