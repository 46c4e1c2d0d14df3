/*
 * Runs a camera preview and decodes QR codes one frame at a time. surfaceCreated opens the camera
 * and requests a single preview frame. onPreviewFrame hands that frame to a background decode
 * thread. The decoded text comes back to the main thread, where handleDecode either requests
 * another frame or acts on the text. Scanning continues only while something calls
 * requestPreviewFrame, so scanning stays paused while a dialog or a verification request is open.
 * The camera and decode thread live from resume to pause; a null camera or handler marks the
 * paused state.
 */
package com.belvabex.lib;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.braberel.R;
import com.belvabex.common.utils.QRCodeUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.WebViewJumpHelper;
import com.belvabex.lib.bitmap.PlanarYUVLuminanceSource;
import com.belvabex.xflc.MainFramentService;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 扫一扫：相机预览，逐帧用zxing解码二维码。
 * 传入strMain=main时（首页、通行码页）按内容处理：应用内部二维码交服务端校验，网址用网页打开，其他内容弹框显示；
 * 其他页面打开时把扫描结果以"code"返回。
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Non-null only between a successful surfaceCreated and closeCamera; every use checks for
     * null.
     */
    private Camera camera;
    private HandlerThread decodeThread;
    /**
     * Created in onResume and cleared in onPause; onPreviewFrame treats null as paused and drops
     * frames.
     */
    private Handler decodeHandler;
    /**
     * Camera calls, views and the next frame request happen on the main thread, so decode results
     * are posted back here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reader serves every decode; at most one decode runs at a time because of the decoding
     * flag.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * True from the moment a frame is accepted until requestPreviewFrame; frames arriving in
     * between are ignored.
     */
    private boolean decoding = false;
    protected String strMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_capture_activity);
        strMain = getIntent().getStringExtra("strMain");
        findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hints limit the reader to QR codes and read their bytes as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setHints(hints);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        // The camera is opened only once the preview surface exists, via surfaceCreated.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh thread is needed on every resume because onPause quits the previous one.
        decodeThread = new HandlerThread("qr_decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
        // When the surface survived the pause, no new surfaceCreated will come, so the camera is
        // opened here; the null check keeps it from being opened twice.
        if (camera == null && holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdvancedRetrofitHelper.releaseResourcesFor(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when there is none.
            camera = Camera.open();
            if (camera == null) {
                ToastUtil.show(getString(R.string.capture_open_camera_failed));
                return;
            }
            // This rotates only what is displayed; the preview frames passed to decode keep the
            // sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Starts the request-decode loop with the first frame.
            requestPreviewFrame();
        } catch (Exception e) {
            // Any setup failure releases the camera so it is not left held.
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
            // The callback is cleared before release, so no frame arrives for a released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 取下一帧来解码
     */
    protected void requestPreviewFrame() {
        // A one-shot callback delivers a single frame, so each request yields at most one decode.
        decoding = false;
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (decoding || decodeHandler == null || data == null) {
            return;
        }
        decoding = true;
        // Read on the main thread with the frame; the decode thread never touches the camera.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text == null) {
                            requestPreviewFrame();
                        } else {
                            handleDecode(text);
                        }
                    }
                });
            }
        });
    }

    private String decode(byte[] data, int width, int height) {
        try {
            // The whole frame is used, with no crop and no mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            // Any failure, including a frame with no code in it, counts as no result.
            return null;
        } finally {
            // Clears state that decodeWithState keeps, so one frame's attempt does not carry over
            // to the next.
            reader.reset();
        }
    }

    /**
     * 处理扫描结果
     */
    public void handleDecode(String result) {
        if (TextUtils.isEmpty(result)) {
            ToastUtil.show(getString(R.string.capture_no_code));
            requestPreviewFrame();
            return;
        }
        // Any strMain other than "main", including null, returns the text as "code" and closes.
        if (!"main".equals(strMain)) {
            Intent data = new Intent();
            data.putExtra("code", result);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        QRCodeUtils.QRCode qrCode = QRCodeUtils.decrypt(result);
        // Codes for which QRCodeUtils.decrypt yields a scan type go to the server; every other
        // code is handled locally.
        if (!TextUtils.isEmpty(qrCode.getScanType())) {
            verifyQRCode(result);
        } else if (result.startsWith("http://") || result.startsWith("https://")) {
            WebViewJumpHelper.jumpExternal(result);
            finish();
        } else {
            // No frame is requested while the dialog is up; dismissing it resumes scanning.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.capture_result_title)
                    .setMessage(result)
                    .setPositiveButton(R.string.capture_result_ok, null)
                    .setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(android.content.DialogInterface dialog) {
                            requestPreviewFrame();
                        }
                    })
                    .show();
        }
    }

    /**
     * 应用内部二维码交服务端校验，成功后关闭扫描页
     */
    protected void verifyQRCode(String code) {
        // Scanning stays paused until a reply: success closes the screen and an error restarts the
        // frame loop.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(MainFramentService.class).verifyQRCode(code),
                new SimpleRetrofitCallback<SimpleResp>() {
                    @Override
                    public void onSuccess(Call<SimpleResp> call, SimpleResp resp) {
                        ToastUtil.show(getString(R.string.capture_verify_success));
                        finish();
                    }

                    @Override
                    public void onError(Call<SimpleResp> call, String errorCode, String errorMsg) {
                        // The server's message is shown when present, otherwise the generic
                        // failure text.
                        ToastUtil.show(TextUtils.isEmpty(errorMsg) ? getString(R.string.capture_verify_failed) : errorMsg);
                        requestPreviewFrame();
                    }
                });
    }
}
