/*
 * Shows a screenshot, read from the "path" intent extra, in a wrap-content window aligned to the
 * right, and closes itself after TIMEOUT unless the user acts first. Share opens a menu, stops the
 * timer and sends the decoded image through UamaShareAction, finishing on success, error or
 * cancel. Feedback opens WriteOfferActivity with the same path, stops the timer and finishes.
 * Views and click handling are bound with ButterKnife in onCreate.
 */
package com.braberel.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.view.MessageDialog;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.utils.ImageUtils;

import java.util.Timer;
import java.util.TimerTask;

import uama.share.UamaShare;
import uama.share.UamaShareAction;
import uama.share.callback.UamaShareCallback;

public class ScreenshotActivity extends Activity {

    /**
     * Delay in milliseconds, here 5000, before the timer finishes the activity.
     */
    private static final int TIMEOUT = 5000;

    private Timer mTimer;
    /**
     * This activity, used by the share callbacks to finish it.
     */
    private Activity activity;
    @BindView(R.id.img_screenshot)
    SimpleDraweeView imgScreenshot;
    private String mPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_setting_screenshot_activity);
        ButterKnife.bind(this);
        activity = this;

        // Sizes the window to its content and aligns it to the right, so the preview does not fill
        // the screen.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.RIGHT);
        // The same path is shown here, decoded again for sharing and passed on to feedback.
        mPath = getIntent().getStringExtra("path");
        ImageLoader.getInstance().load(imgScreenshot, mPath);
        startTimer();
    }


    @OnClick({R.id.tv_share, R.id.tv_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                handleShare();
                break;
            case R.id.tv_feedback:
                handleFeedback();
                break;
            default:
                break;
        }
    }

    private void startTimer() {
        mTimer = new Timer();
        // The TimerTask runs on the Timer's own background thread and calls finish() from there
        // once TIMEOUT has passed; cancelling the Timer first prevents it.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        }, TIMEOUT);
    }

    /**
     * Cancels any pending timeout; setting mTimer to null makes a second call do nothing.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void handleShare() {
        MessageDialog.showShareMenu(this, 0, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                buildShare(position);
            }
        });
        // Stopping the timer keeps the activity open while the user picks from the menu.
        stopTimer();
    }

    /**
     * Starts the feedback screen with the path, cancels the timeout, then finishes so this window
     * closes.
     */
    private void handleFeedback() {
        Intent intent = new Intent();
        intent.setClass(this, WriteOfferActivity.class);
        intent.putExtra("path", mPath);
        startActivity(intent);
        stopTimer();
        finish();
    }

    /**
     * Decodes the image at mPath with ImageUtils.getImage on each share and finishes the activity
     * whatever the outcome. Positions 1, 3, 2 and 4 map to the same targets as the constants in
     * MyInviteQRCodeActivity; any other position shares nothing and the activity stays open.
     */
    private void buildShare(int shareType) {
        UamaShareAction uamaShareAction = new UamaShareAction(ScreenshotActivity.this);
        uamaShareAction.setImageBitmap(ImageUtils.getImage(mPath)).setCallback(new UamaShareCallback() {
            @Override
            public void onShareSuccess(int target) {
                ToastUtil.show(ScreenshotActivity.this, "分享成功");
                activity.finish();
            }

            @Override
            public void onShareError(int target, int status) {
                ToastUtil.show(ScreenshotActivity.this, "分享失败");
                activity.finish();
            }

            @Override
            public void onShareCanceled(int target) {
                ToastUtil.show(ScreenshotActivity.this, "分享取消");
                activity.finish();
            }
        });
        switch (shareType) {
            case 1:
                uamaShareAction.shareToWechatSession();
                break;
            case 3:
                uamaShareAction.shareToWechatCircle();
                break;
            case 2:
                uamaShareAction.shareToQQ();
                break;
            case 4:
                uamaShareAction.shareBySystemChooser();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to UamaShare as well as to the base class.
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }

}
