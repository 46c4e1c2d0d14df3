/*
 * Shows a screenshot thumbnail in a popup pinned to the right edge of the activity window, offers
 * feedback or sharing, and closes itself after a timeout. The constructor stores the activity and
 * image path before inflating, because loading the image reads mPath. show starts a one-shot timer
 * and then displays the popup. Both buttons reach onViewClicked, and each handler stops the timer
 * and dismisses. Feedback passes the path to WriteOfferActivity; share opens a menu whose choice
 * later builds a share request from the same path.
 */
package com.braberel.activity.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.braberel.activity.setting.WriteOfferActivity;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.view.MessageDialog;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.utils.ImageUtils;

import java.util.Timer;
import java.util.TimerTask;

import uama.share.UamaShareAction;
import uama.share.callback.UamaShareCallback;

public class ScreenshotCapturePopup extends PopupWindow {
    @BindView(R.id.img_screenshot)
    SimpleDraweeView imgScreenshot;

    /**
     * Delay in milliseconds passed to Timer.schedule, so an untouched popup closes about 5 seconds
     * after show.
     */
    private static final int TIMEOUT = 5000;

    private Activity mActivity;
    private String mPath;
    private Timer mTimer;

    private UamaShareAction uamaShareAction;

    public ScreenshotCapturePopup(Activity activity, String path) {
        super(activity);
        mActivity = activity;
        mPath = path;
        init(activity);
    }

    private void init(Context context) {
        View contentView = View.inflate(context, R.layout.mine_setting_screenshot_capture_popup, null);
        // Binding must happen before initView, which loads the image into imgScreenshot.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // The null bitmap makes a background that draws nothing, but the popup still has a
        // non-null background; it is set together with setOutsideTouchable so that taps outside
        // the popup can dismiss it.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        setAnimationStyle(R.style.common_popup_anim);//设置动画
        initView();
    }

    private void initView() {
        ImageLoader.getInstance().load(imgScreenshot, mPath);
    }

    @OnClick({R.id.tv_feedback, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_feedback:
                handleFeedback();
                break;
            case R.id.tv_share:
                handleShare();
                break;
        }
    }

    public void show() {
        startTimer();
        // The timer starts first, and its task checks isShowing when it fires, so a popup that a
        // button already dismissed is left alone.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
    }

    private void startTimer() {
        mTimer = new Timer();
        // TimerTask runs on the Timer's background thread, so dismiss is posted to the UI thread
        // through runOnUiThread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isShowing()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                }
            }
        }, TIMEOUT);
    }

    /**
     * Cancelling drops the pending dismiss task, and nulling the field makes a repeat call do
     * nothing.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void handleShare() {
        // The menu callback fires after this popup has been dismissed. It relies only on mActivity
        // and mPath, which stay set.
        MessageDialog.showShareMenu(mActivity, 0, shareType -> {
            buildShare(shareType);
        });
        stopTimer();
        dismiss();
    }

    private void handleFeedback() {
        Intent intent = new Intent();
        intent.setClass(mActivity, WriteOfferActivity.class);
        intent.putExtra("path", mPath);
        mActivity.startActivity(intent);
        stopTimer();
        dismiss();
    }

    /**
     * Builds a new UamaShareAction on each call and attaches the bitmap read from mPath, plus a
     * callback that shows a toast on success, failure or cancel. The target is then chosen by
     * shareType: 1, 2 and 3 each call one share method, and any other value sets everything up but
     * shares nothing.
     */
    private void buildShare(int shareType) {
        uamaShareAction = new UamaShareAction(mActivity);
        uamaShareAction.setImageBitmap(ImageUtils.getImage(mPath))
                .setCallback(new UamaShareCallback() {
                    @Override
                    public void onShareSuccess(int shareType) {
                        ToastUtil.show(mActivity, "分享成功");
                    }

                    @Override
                    public void onShareError(int shareType, int showType) {
                        ToastUtil.show(mActivity, "分享失败");
                    }

                    @Override
                    public void onShareCanceled(int shareType) {
                        ToastUtil.show(mActivity, "分享取消");
                    }
                });
        switch (shareType) {
            case 1:
                uamaShareAction.shareToWechatSession();
                break;
            case 2:
                uamaShareAction.shareToQQ();
                break;
            case 3:
                uamaShareAction.shareToWechatCircle();
                break;
        }
    }
}
