/*
 * Lets the user crop an image named by a path in the launching intent and saves the crop as a PNG.
 * initialized reads the path and tag extras, loads the image into the crop view and turns the
 * title bar's right text into a confirm button. On confirm, a new thread clips the bitmap, and
 * saveCroppedPic writes it to the crop folder. It then posts a CropImageEvent carrying the tag,
 * sets the same path as the activity result and finishes.
 */
package com.belvabex.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.image_crop.ClipImageLayout;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ImageCropActivity extends BaseActivity {
    public static final String PATH = "PATH";
    public static final String REQUEST_TAG = "tag";
    /**
     * Fixed once, from the time in milliseconds when the activity object is created, so the event,
     * the result and the saved file all use this one name.
     */
    private final String cropImageName = System.currentTimeMillis() + ".png";
    private final String cropImagePath = Constants.cropFilePath + File.separator + cropImageName;
    private TitleBar titleBar;
    private ClipImageLayout myCropView;
    private String path;
    private String tag;
    /**
     * Stays false unless the crop view accepts the path; confirming while it is false shows a
     * toast and does nothing else.
     */
    private boolean setViewOk = false;

    @Override
    protected int getLayoutId() {
        return R.layout.image_crop_activity;
    }

    @Override
    protected void initialized() {
        path = getIntent().getStringExtra(PATH);
        tag = getIntent().getStringExtra(REQUEST_TAG);
        titleBar = (TitleBar) findViewById(R.id.tb_crop_activity);
        myCropView = (ClipImageLayout) findViewById(R.id.my_crop_view);
        titleBar.rightTv.setText(R.string.confirm);
        titleBar.rightTv.setTextColor(ContextCompat.getColor(this, R.color.common_color_green));
        setViewOk = myCropView.setImagePath(path);
        titleBar.rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!setViewOk) {
                    ToastUtil.show("图片无效，请重新选择");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Confirm is disabled before the work starts, so repeated taps cannot start a
                // second save. It is never re-enabled, because saveCroppedPic ends by finishing
                // the activity.
                titleBar.rightTv.setClickable(false);
                ProgressDialogUtils.showProgress(ImageCropActivity.this, "处理中...", false);
                // Clipping and file writing run on this new thread. The rest of saveCroppedPic,
                // including dismissing the progress dialog and finishing, runs there too.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveCroppedPic(myCropView.clip());
                    }
                }).start();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Creates the crop folder if it is missing, then writes the bitmap under cropImageName. The
     * path is reported two ways, as a tagged EventBus event and as the "path" result extra, so
     * either kind of receiver gets it.
     */
    private void saveCroppedPic(Bitmap bm) {
        File file = new File(Constants.cropFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        FileUtil.saveBitmap(bm, Constants.cropFilePath, cropImageName);
        CropImageEvent event = new CropImageEvent();
        event.path = cropImagePath;
        event.tag = tag;
        EventBus.getDefault().post(event);
        ProgressDialogUtils.cancelProgress();
        setResult(RESULT_OK, new Intent().putExtra("path", cropImagePath));
        finish();
    }
}
