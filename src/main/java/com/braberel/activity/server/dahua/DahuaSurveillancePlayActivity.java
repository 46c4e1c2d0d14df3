/*
 * start builds the intent with a title and the camera info. setupViews uses the title, and
 * initialized reads the camera back. It either shows a no-video tip or plays the camera's HLS
 * address in a VideoView, and onDestroy stops the playback.
 */
package com.braberel.activity.server.dahua;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;

import uama.eagle.eye.activity.EZCameraInfo;

/**
 * 鹰眼 (Dahua box cameras): plays the camera's HLS stream in the app when the TBS player is not
 * available.
 */
public class DahuaSurveillancePlayActivity extends BaseActivity {

    private VideoView videoView;

    /**
     * Sets both extras this screen reads; any other way in must set title and cameraInfo the same
     * way.
     */
    public static void start(Context context, String title, EZCameraInfo cameraInfo) {
        Intent intent = new Intent(context, DahuaSurveillancePlayActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("cameraInfo", cameraInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dahua_surveillance_play;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getIntent().getStringExtra("title"));
        videoView = (VideoView) findViewById(R.id.surveillance_video);
    }

    @Override
    protected void initialized() {
        EZCameraInfo cameraInfo = (EZCameraInfo) getIntent().getSerializableExtra("cameraInfo");
        TextView tip = (TextView) findViewById(R.id.surveillance_tip);
        // Without a stream address there is nothing to play.
        if (cameraInfo == null || TextUtils.isEmpty(cameraInfo.getHls())) {
            // The tip covers a missing camera and an empty HLS address alike, and playback is
            // never started.
            tip.setVisibility(View.VISIBLE);
            tip.setText("暂无视频");
            return;
        }
        // The tip is hidden so it does not cover the video.
        tip.setVisibility(View.GONE);
        videoView.setVideoURI(Uri.parse(cameraInfo.getHls()));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // videoView is null only if setupViews never assigned it.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
