/*
 * Takes a photo with the legacy Camera API and returns the saved file's path as the activity
 * result under "cameraPath". initialized opens the camera into the CameraView, sizes the preview
 * and wires the buttons. The shutter calls takePicture, and its callback stops the preview, keeps
 * a copy of the JPEG bytes and swaps the shutter for the save/retake bar. Save decodes those
 * bytes, rotates them 90 degrees, writes them to external storage and finishes, while retake and
 * back restart the preview. onDestroy detaches and releases the camera.
 */
package com.belvabex.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.CameraView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class TakePhotoActivity extends BaseActivity {


    private CameraView mCameraView;

    private Camera mCamera;

    private Button takePictureBtn;

    private TextView save;

    /**
     * Copy of the last captured picture's bytes, filled by mPictureCallback; the save handler
     * decodes from it.
     */
    private byte[] mData;

    private Bitmap mBitmap;

    /**
     * Shown after a capture in place of the shutter, and hidden again on retake or back.
     */
    LinearLayout btn_layout;

    private TextView cancle;// 重拍

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    // 实例化Camera对象
    private void addCameraView() {
        // 开启相机
        mCamera = Camera.open();
        // Turns the preview display 90 degrees, matching the 90-degree rotation the save handler
        // applies to the captured bitmap.
        mCamera.setDisplayOrientation(90);
        // Asks CameraView to pick a size from the camera's supported picture sizes, given targets
        // 640 and 480. The chosen size then drives the preview view's dimensions.
        Camera.Size previewSize = CameraView.getOptimalPictureSize(mCamera
                .getParameters().getSupportedPictureSizes(), 640, 480);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Scales the chosen size to the screen height, with 120 taken off the height before
        // scaling. For example, a 1920-pixel-high screen with a 640x480 size gives a scale of 4.0,
        // so the view is 2560 wide and (480-120)*4 = 1440 high.
        float scale = (float) dm.heightPixels / (float) previewSize.height;// 获取预览ratio
        int tmpW = (int) (previewSize.width * scale);
        int tmpH = (int) ((previewSize.height - 120) * scale);
        System.out.println("scale: " + scale);

        System.out.println("cameraView: " + tmpW + ", " + tmpH);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                tmpW, tmpH);
        // -1 is RelativeLayout.TRUE, which pins the preview to the top of its parent.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);//紧靠父节点的顶部
        mCameraView.setLayoutParams(layoutParams);

        mCamera.cancelAutoFocus();

        // 将开启的相机放在CameraView中
        mCameraView.setCamera(mCamera);
    }

    // 添加拍照按钮
    private void addTakePictureBtn() {
        takePictureBtn = (Button) findViewById(R.id.camera);
        save = (TextView) findViewById(R.id.save);
        takePictureBtn.setOnClickListener(new TakePictureBtnOnClickListener());
        save.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignores a second tap that comes too soon after the first, so one capture is not
                // saved twice.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Decodes the captured bytes, then makes a filtered copy rotated 90 degrees,
                // matching the rotated preview.
                mBitmap = BitmapFactory.decodeByteArray(mData, 0, mData.length,
                        opts);
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                Bitmap rotated = Bitmap.createBitmap(mBitmap, 0, 0,
                        mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);

                // Stored in the field so the result extra carries the same path the file was
                // written to; the millisecond timestamp keeps names apart between saves.
                cameraPath = Environment.getExternalStorageDirectory()
                        + File.separator + Constants.CACHE_FILE_SECOND
                        + File.separator + "IMG_"
                        + System.currentTimeMillis() + ".jpg";

                File file = new File(cameraPath);
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(
                            new FileOutputStream(file));

                    // The quality value is ignored for PNG, which is lossless.
                    rotated.compress(Bitmap.CompressFormat.PNG, 100, bos);

                    bos.flush();
                    bos.close();

                    // The result is set and the page finishes only after the stream is flushed and
                    // closed. On an IOException the page stays open and shows a toast instead.
                    Intent intent = new Intent();
                    intent.putExtra("cameraPath", cameraPath);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (IOException e) {
                    ToastUtil.show("内存不足，请清理内存");
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private String cameraPath = null;

    @Override
    protected void onDestroy() {
        // The null check makes release run at most once, and is skipped if no camera was ever
        // stored.
        if (mCamera != null) {
            // The preview view lets go first, so its surface callbacks never touch a released camera.
            mCameraView.setCamera(null);
            mCamera.release();
            mCamera = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.take_photo_layout;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Handles only the first back press, not repeats. If the shutter view is missing or
        // visible, the page closes. After a capture, back returns to live preview instead of
        // leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (takePictureBtn == null) {
                finish();
                return true;
            }
            if (takePictureBtn.getVisibility() == View.VISIBLE) {
                finish();
                return true;
            } else {
                takePictureBtn.setVisibility(View.VISIBLE);
                btn_layout.setVisibility(View.GONE);
                takePictureBtn.setVisibility(View.VISIBLE);
                mCamera.startPreview();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // 拍照按钮的监听器
    class TakePictureBtnOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (Tool.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (mCamera != null) {
                // Only the JPEG callback is given; the shutter and raw callbacks are null.
                mCamera.takePicture(null, null, mPictureCallback);

            } else {
                Toast.makeText(getApplicationContext(),
                        "Camera对象为空！", Toast.LENGTH_LONG).show();

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] data, final Camera camera) {
            // Copies the bytes into its own array, so saving later does not depend on the
            // callback's array. The preview stays stopped until retake or back calls startPreview.
            if (camera != null) {
                camera.stopPreview();
                mData = new byte[data.length];
                System.arraycopy(data, 0, mData, 0, data.length);
                btn_layout.setVisibility(View.VISIBLE);
                takePictureBtn.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void initialized() {
        // mCameraView must be looked up first, because addCameraView sets its layout and camera.
        // btn_layout is looked up here, before any capture can try to show it.
        mCameraView = (CameraView) findViewById(R.id.camera_view);
        addCameraView();
        addTakePictureBtn();
        btn_layout = (LinearLayout) findViewById(R.id.btn_layout);
        cancle = (TextView) findViewById(R.id.cancle);
        cancle.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Retake restarts the live preview and brings back the shutter. mData is kept
                // until the next capture overwrites it.
                mCamera.startPreview();
                btn_layout.setVisibility(View.GONE);
                takePictureBtn.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
