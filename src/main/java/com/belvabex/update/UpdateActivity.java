/*
 * Full-screen update prompt that shows release notes, then switches among four panels (before,
 * downloading, success, failure) as the download advances. Intent extras supply the notes, the
 * URL, the icon and a force flag that hides the cancel button. The update and redownload buttons
 * start DownApkService. The activity stays registered on EventBus for its lifetime and turns each
 * DownloadApkEvent into a panel change, progress text or an install call.
 */
package com.belvabex.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.StatusBarCompat;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateActivity extends Activity {

    public static final String UPDATE_APP_ICON = "update_app_icon";
    public static final String UPDATE_CONTENT = "update_content";
    public static final String UPDATE_URL = "update_url";
    public static final String UPDATE_FORCE = "update_force";
    /**
     * Panel states passed to showView; the download ones share values with DownloadApkEvent's
     * constants, but onDataSynEvent maps them explicitly.
     */
    public static final int DOWN_BEFORE = 0;
    public static final int DOWN_ING = 1;
    public static final int DOWN_SUCCESS = 2;
    public static final int DOWN_FAILURE = 3;
    FrameLayout update_root_layout;
    RelativeLayout updateBeforeView;
    RelativeLayout updatingView;
    RelativeLayout updateSuccessView;
    RelativeLayout updateFailureView;
    TextView update_content, cancel_update_btn, update_btn, update_text_progress, install_btn, redownload_btn;
    ProgressBar progress_bar;
    private int appIcon;
    private String updateUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transStatusBar(this);
        setContentView(R.layout.uama_update_layout);
        initView();
        // Guarded so that a second registration of the same subscriber is skipped, because
        // EventBus would otherwise reject it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        updateBeforeView = (RelativeLayout) findViewById(R.id.update_before_view);
        updatingView = (RelativeLayout) findViewById(R.id.update_ing_view);
        updateSuccessView = (RelativeLayout) findViewById(R.id.update_success_view);
        updateFailureView = (RelativeLayout) findViewById(R.id.update_failure_view);
        update_root_layout = (FrameLayout) findViewById(R.id.update_root_layout);
        update_content = (TextView) findViewById(R.id.update_content);
        cancel_update_btn = (TextView) findViewById(R.id.cancel_update_btn);
        update_btn = (TextView) findViewById(R.id.update_btn);
        update_text_progress = (TextView) findViewById(R.id.update_text_progress);
        install_btn = (TextView) findViewById(R.id.install_btn);
        redownload_btn = (TextView) findViewById(R.id.redownload_btn);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);

        // Extras are read before the first panel is shown, so the notes and the cancel button's
        // visibility are in place when it appears.
        getIntentData();
        showView(DOWN_BEFORE);
        cancel_update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within a second of the previous guarded tap, on any of these buttons, is
                // ignored but still recorded by the analytics helper.
                if (ClickTools.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickTools.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Shows the downloading panel at once, before any progress event arrives.
                showView(DOWN_ING);
                startDownloadService();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        redownload_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickTools.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                showView(DOWN_ING);
                startDownloadService();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void getIntentData() {
        int isForce = getIntent().getIntExtra(UpdateActivity.UPDATE_FORCE, 0);
        appIcon = getIntent().getIntExtra(UpdateActivity.UPDATE_APP_ICON, 0);
        String content = getIntent().getStringExtra(UpdateActivity.UPDATE_CONTENT);
        updateUrl = getIntent().getStringExtra(UpdateActivity.UPDATE_URL);
        update_content.setText(content);
        // A value of 0, which is also the default when the extra is absent, keeps cancel visible;
        // any other value forces the update by hiding it.
        if (isForce == 0) {
            cancel_update_btn.setVisibility(View.VISIBLE);
        } else {
            cancel_update_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all four panels first so that exactly one is visible afterwards; an unknown state
     * leaves all of them hidden.
     */
    private void showView(int downState) {
        updateBeforeView.setVisibility(View.GONE);
        updatingView.setVisibility(View.GONE);
        updateSuccessView.setVisibility(View.GONE);
        updateFailureView.setVisibility(View.GONE);
        switch (downState) {
            case DOWN_BEFORE:
                updateBeforeView.setVisibility(View.VISIBLE);
                break;
            case DOWN_ING:
                updatingView.setVisibility(View.VISIBLE);
                break;
            case DOWN_SUCCESS:
                updateSuccessView.setVisibility(View.VISIBLE);
                break;
            case DOWN_FAILURE:
                updateFailureView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each tap sends one more intent carrying the URL and icon read from this activity's extras.
     */
    private void startDownloadService() {
        Intent intent = new Intent(this, DownApkService.class);
        intent.putExtra(UPDATE_URL, updateUrl);
        intent.putExtra(UPDATE_APP_ICON, appIcon);
        startService(intent);
    }


    /**
     * Clamps the value to 0..100 before display, so 130 shows 100% and -5 shows 0%, and reselects
     * the downloading panel on every event.
     */
    private void downing(int progress) {
        if (progress > 100) {
            progress = 100;
        }
        if (progress < 0) {
            progress = 0;
        }
        showView(DOWN_ING);
        progress_bar.setProgress(progress);
        update_text_progress.setText(progress + "%");
    }

    private void downSuccess(final String apkPath) {
        showView(DOWN_SUCCESS);
        final File apkFile = new File(apkPath);
        try {
            // Creates an empty file only when nothing exists at the path; an existing download is
            // left as it is, and an IOException is only printed.
            apkFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Installation starts immediately, and the install button repeats the same call with the
        // same file.
        if (getApplicationContext() != null) {
            AppUpdateManager.install(getApplicationContext(), apkFile);
        }

        install_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getApplicationContext() != null && apkFile != null) {
                    AppUpdateManager.install(getApplicationContext(), apkFile);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs the registration in onCreate, so events stop arriving once the screen is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the handlers can update views even though the events come
     * from download callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DownloadApkEvent event)  {
        if (event != null) {
            switch (event.type) {
                case DownloadApkEvent.DOWN_ING:
                    downing(event.progress);
                    break;
                case DownloadApkEvent.DOWN_SUCCESS:
                    downSuccess(event.apkPath);
                    break;
                case DownloadApkEvent.DOWN_FAILURE:
                    showView(DOWN_FAILURE);
                    break;
            }
        }
    }

    /**
     * Never calls the superclass and reports every key, back included, as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return false;
    }
}
