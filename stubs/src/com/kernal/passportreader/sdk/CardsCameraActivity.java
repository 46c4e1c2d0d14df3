// Stand-in for the Kernal ID-card OCR SDK (local vendor SDK, not available): the card-scanning camera
// screen apps extend. There is no camera or recognition engine (and no licence) here: the screen is
// black, and once it is created the scan is reported failed through scanOCRIdCardError.
package com.kernal.passportreader.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import kernal.idcard.android.ResultMessage;

public class CardsCameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.BLACK);
        setContentView(preview);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    scanOCRIdCardError("recognition not available", null);
                }
            }
        });
    }

    /** A card was read; the paths are its saved pictures. */
    public void scanOCRIdCardSuccess(ResultMessage resultMessage, String[] picPaths) {
    }

    public void scanOCRIdCardError(String error, String[] picPaths) {
    }

    /** Would start the camera again for another try; there is none. */
    public void restartCamera() {
    }
}
