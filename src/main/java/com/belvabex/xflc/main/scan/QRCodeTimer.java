/*
 * Counts down one minute once, then calls the listener's onFinish. The tick interval equals the
 * total, so the empty onTick does no work.
 */
package com.belvabex.xflc.main.scan;

import android.os.CountDownTimer;

public class QRCodeTimer extends CountDownTimer {


    interface QRCodeTimerListener {
        void onFinish();
    }

    QRCodeTimerListener mQRCodeTimerListener;

    public QRCodeTimer(QRCodeTimerListener qRCodeTimerListener) {
        super(60 * 1000, 60 * 1000);
        mQRCodeTimerListener = qRCodeTimerListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        mQRCodeTimerListener.onFinish();
    }
}
