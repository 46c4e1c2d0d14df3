/*
 * Plays one video full screen from the url passed in the intent extra "url", with a controller
 * whose back action closes the activity. Playback follows the lifecycle: it is restarted on
 * resume, paused on stop and released on destroy through the player manager's shared instance.
 */
package com.braberel.activity.business;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.braberel.R;
import com.belvabex.videoplayer.AutoFullCallBack;
import com.belvabex.videoplayer.AutoFullVideoPlayerController;
import com.belvabex.videoplayer.NiceUtil;
import com.belvabex.videoplayer.NiceVideoPlayer;
import com.belvabex.videoplayer.NiceVideoPlayerManager;

public class OnlineShoppingAboutShopVideoActivity extends AppCompatActivity {

    private NiceVideoPlayer mNiceVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uama_video_activity);
        init();
    }

    private void init() {
        mNiceVideoPlayer = (NiceVideoPlayer) findViewById(R.id.nice_video_player);
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK); // IjkPlayer or MediaPlayer

        //设置播放地址
        String url = getIntent().getStringExtra("url");
        // With no url the method returns before any source, controller or playback is set up.
        if(TextUtils.isEmpty(url)){
            return;
        }
        mNiceVideoPlayer.setUp(url, null);
        //设置自定义控制器外观
        AutoFullVideoPlayerController controller = new AutoFullVideoPlayerController(this, new AutoFullCallBack() {
            @Override
            public void back() {
                finish();
            }
        });
        controller.setLenght(98000);
        mNiceVideoPlayer.setController(controller);

        mNiceVideoPlayer.start();
        mNiceVideoPlayer.enterFullScreen();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // 恢复上次播放的位置
        mNiceVideoPlayer.restart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 暂停播放
        mNiceVideoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放NiceVideoPlayer
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // In portrait a back press closes the screen; otherwise it only requests portrait
        // orientation, so from landscape it takes a second back press to leave.
        if (NiceUtil.isScreenOrientationPortrait(this)) {
            finish();
        } else {
            NiceUtil.scanForActivity(this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
