/*
 * Owns a Looper thread for frame decoding and hands its handler to other threads. A one-count
 * latch makes callers wait until run has created that handler. Quitting is requested by a message
 * to the same handler.
 */
package com.braberel.activity.health.scan;

import android.os.Handler;
import android.os.Looper;

import com.braberel.R;
import com.braberel.activity.health.LanxiCaptureActivity;

import java.util.concurrent.CountDownLatch;

/**
 * 解码线程：在自己的Looper上运行DecodeHandler，相机帧以R.id.decode消息发给它
 */
public final class DecodeThread extends Thread {

    private final LanxiCaptureActivity activity;
    /**
     * Counted down once in run, after the handler is assigned. This also makes the assignment
     * visible to any thread returning from await.
     */
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(LanxiCaptureActivity activity) {
        this.activity = activity;
    }

    /**
     * 解码线程的Handler，发送R.id.decode（obj为帧数据，arg1宽，arg2高）或R.id.quit
     */
    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // continue
        }
        return handler;
    }

    /**
     * 结束解码线程
     */
    public void quitDecode() {
        getHandler().sendEmptyMessage(R.id.quit);
    }

    @Override
    public void run() {
        Looper.prepare();
        // DecodeHandler绑定当前线程的Looper，所以要在这里创建
        handler = new DecodeHandler(activity);
        handlerInitLatch.countDown();
        // Blocks here processing messages until the looper is quit.
        Looper.loop();
    }
}
