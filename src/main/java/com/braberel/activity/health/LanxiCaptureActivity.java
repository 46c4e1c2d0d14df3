/*
 * Runs a camera preview into a SurfaceView and hands frames, one at a time, to a DecodeThread,
 * which reads a centred square crop through the public getters. Each frame is requested with a
 * one-shot callback. The decoder answers on the main-looper handler: success posts the result and
 * closes the screen, and failure requests the next frame. The camera lives from surfaceCreated to
 * surfaceDestroyed, while the decode thread lives from onCreate to onDestroy.
 */
package com.braberel.activity.health;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.braberel.R;
import com.braberel.activity.health.scan.DecodeThread;
import com.belvabex.common.event.LifeHealthQRCodeEvent;
import com.belvabex.common.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 健康（超市）扫码：相机预览帧交给解码线程用ZBar解码（只解码取景框区域），
 * 识别成功后发出LifeHealthQRCodeEvent并关闭页面。
 */
public class LanxiCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Null whenever no camera is open; closeCamera and requestPreviewFrame test for that before
     * using it.
     */
    private Camera camera;
    private DecodeThread decodeThread;
    /**
     * x, y, cropWidth and cropHeight give the crop in the rotated frame's coordinates. They are 0
     * until surfaceCreated sets them and are read by the decoder through the getters.
     */
    private int x;
    private int y;
    private int cropWidth;
    private int cropHeight;
    private boolean needCapture = false;

    /**
     * 接收解码线程的结果
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == R.id.decode_succeeded) {
                handleDecode((String) msg.obj);
            } else if (msg.what == R.id.decode_failed) {
                // A failed frame simply requests another, so decoding repeats one frame at a time
                // until a success or until the camera is closed.
                requestPreviewFrame();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_capture_activity);
        findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        surfaceView.getHolder().addCallback(this);
        // Started before the surface exists, so the decoder's handler is normally ready by the
        // first frame; getHandler waits for it either way.
        decodeThread = new DecodeThread(this);
        decodeThread.start();
    }

    @Override
    protected void onDestroy() {
        // The camera closes first so no more frames are sent. Then the decode thread is told to
        // quit, and results already queued on the main handler are discarded.
        closeCamera();
        decodeThread.quitDecode();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public Handler getHandler() {
        return handler;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    /**
     * 是否把识别区域保存成图片
     */
    public boolean isNeedCapture() {
        return needCapture;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                ToastUtil.show(getString(R.string.capture_open_camera_failed));
                return;
            }
            // This rotates only the on-screen preview, for portrait. Frame data stays in the
            // sensor's landscape orientation, which is why width and height are swapped below.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            Camera.Size size = camera.getParameters().getPreviewSize();
            // 帧旋转90度后宽高互换，取中间60%的区域
            int rotatedWidth = size.height;
            int rotatedHeight = size.width;
            // Example: for a 1280×720 preview the rotated frame is 720 wide and 1280 high. The
            // square is then 432×432, at x = (720 − 432) / 2 = 144 and y = (1280 − 432) / 2 = 424.
            cropWidth = rotatedWidth * 3 / 5;
            cropHeight = cropWidth;
            x = (rotatedWidth - cropWidth) / 2;
            y = (rotatedHeight - cropHeight) / 2;
            camera.startPreview();
            // Requests the first frame; later frames are requested only after a decode fails.
            requestPreviewFrame();
        } catch (Exception e) {
            // Any failure while opening or configuring releases whatever was opened, so the camera
            // is not left held.
            closeCamera();
            ToastUtil.show(getString(R.string.capture_open_camera_failed));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    private void closeCamera() {
        if (camera != null) {
            // The one-shot callback is cleared before stopping and releasing, so no frame callback
            // remains registered on a released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void requestPreviewFrame() {
        if (camera != null) {
            // One-shot: the callback fires for a single frame and then unregisters, which keeps at
            // most one frame in flight to the decoder.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Width goes in arg1, height in arg2 and the raw frame bytes in obj, the layout
        // DecodeThread.getHandler documents. getHandler may block until the decode thread's
        // handler exists.
        Camera.Size size = camera.getParameters().getPreviewSize();
        Message message = decodeThread.getHandler().obtainMessage(R.id.decode, size.width, size.height, data);
        message.sendToTarget();
    }

    /**
     * 识别成功：把扫码结果交给健康页
     */
    public void handleDecode(String result) {
        // Runs on the main thread through the handler, and the screen closes after the first
        // successful scan.
        EventBus.getDefault().post(new LifeHealthQRCodeEvent(result));
        finish();
    }
}
