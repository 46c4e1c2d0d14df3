/*
 * A singleton that drives audio recording and playback through AudioRecordManager and
 * AudioPlayManager, requesting runtime permissions first. initRecord sets the maximum duration,
 * the save directory and a record listener. That listener's onFinish turns the recorded Uri into a
 * File and passes both, with the duration, to the listener given to setResultListener. Without
 * initRecord, nothing in this class ever calls that listener. startRecord and the playRecord
 * overloads start only once permission is granted; otherwise they show a dialog that can open the
 * app's settings. getVideoTime reads a media file's length in whole seconds.
 */
package com.belvabex.webview.utils;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.AudioRecordManager;
import com.lqr.audio.IAudioPlayListener;
import com.lqr.audio.IAudioRecordListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.Locale;

public class UamaMedia {

    /**
     * Created on the first getInstance call and shared by all later callers.
     */
    private static UamaMedia uamaMedia;

    /**
     * Only one listener is kept: a later setResultListener replaces it, and it is read each time a
     * recording finishes.
     */
    private RecordResultListener listener;

    private UamaMedia() {
    }

    public static UamaMedia getInstance() {
        if (uamaMedia == null) {
            synchronized (UamaMedia.class) {
                uamaMedia = new UamaMedia();
            }
        }
        return uamaMedia;
    }

    public void setResultListener(RecordResultListener listener) {
        this.listener = listener;
    }

    /**
     * Uses 60 as the maximum duration passed to the record manager.
     */
    public void initRecord(Application application) {
        initRecord(application, 60);
    }

    public void initRecord(Application application, final int maxTime) {
        AudioRecordManager.getInstance(application).setMaxVoiceDuration(maxTime);
        // Recordings go under external storage in braberel/voice; mkdirs failure is ignored.
        File file = new File(String.format(Locale.getDefault(), "%s/braberel/voice/", Environment.getExternalStorageDirectory().getAbsolutePath()));
        if (!file.exists()) {
            file.mkdirs();
        }
        AudioRecordManager.getInstance(application).setAudioSavePath(file.getAbsolutePath());
        // Every callback except onFinish is empty, so this class shows no tip views while
        // recording.
        AudioRecordManager.getInstance(application).setAudioRecordListener(new IAudioRecordListener() {
            /**
             * 开始录音
             */
            @Override
            public void onStartRecord() {

            }

            @Override
            public void initTipView() {

            }

            @Override
            public void setTimeoutTipView(int counter) {

            }

            @Override
            public void onAudioDBChanged(int currentTime) {

            }

            @Override
            public void setRecordingTipView() {

            }

            @Override
            public void setAudioShortTipView() {

            }

            @Override
            public void setCancelTipView() {

            }

            @Override
            public void destroyTipView() {

            }

            @Override
            public void onFinish(Uri audioPath, int duration) {
                try {
                    // A missing listener and a null audio Uri are handled the same way: a short
                    // failure toast and no callback.
                    if (listener == null || audioPath == null) {
                        ToastUtils.showShort("录音失败");
                    } else {
                        // Any exception from the Uri conversion or from the listener is caught
                        // below and reported with the same failure toast.
                        File file = UriUtils.uri2File(audioPath);
                        listener.onRecordListener(audioPath, file.getAbsolutePath(), duration);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("录音失败");
                }
            }

        });
    }

    /**
     * Asks for storage and microphone permission together; recording starts only in onGranted, so
     * a denial records nothing.
     */
    public void startRecord(final Context context) {
        PermissionUtils
                .permission(PermissionConstants.STORAGE, PermissionConstants.MICROPHONE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        AudioRecordManager.getInstance(context).startRecord();
                    }

                    @Override
                    public void onDenied() {
                        // The dialog is built on the given context, which therefore needs an
                        // AppCompat theme for the androidx AlertDialog.
                        new AlertDialog.Builder(context)
                                .setTitle("需要录音和存储权限才能正常使用")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Each button dismisses the dialog and then reports the
                                        // click to the analytics helper.
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                })
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Opens the app's system settings page so the user can
                                        // grant permission by hand; recording is not retried
                                        // afterwards.
                                        PermissionUtils.launchAppDetailsSettings();
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                })
                                .create().show();
                    }
                })
                .request();
    }

    public void stopRecord(Context context) {
        AudioRecordManager.getInstance(context).stopRecord();
    }

    /**
     * Each public overload sets exactly one source and leaves the other two null for the private
     * method.
     */
    public void playRecord(Context context, String filePath, IAudioPlayListener playListener) {
        playRecord(context, null, filePath, null, playListener);
    }

    public void playRecord(Context context, File file, IAudioPlayListener playListener) {
        playRecord(context, null, null, file, playListener);
    }

    public void playRecord(Context context, Uri uri, IAudioPlayListener playListener) {
        playRecord(context, uri, null, null, playListener);
    }

    /**
     * Sources are chosen in the order filePath, then file, then uri; for example, given both a
     * path and a file, the path is played.
     */
    private void playRecord(final Context context, Uri uri, String filePath, File file, final IAudioPlayListener playListener) {
        final Uri source;
        if (filePath != null) {
            source = Uri.parse(filePath);
        } else if (file != null) {
            source = Uri.fromFile(file);
        } else {
            // Leaves source null when all three inputs are null, and that null is still passed to
            // startPlay.
            source = uri == null ? null : uri;
        }

        // Playback requests only storage permission, unlike recording.
        PermissionUtils
                .permission(PermissionConstants.STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        AudioPlayManager.getInstance().startPlay(context, source, playListener);
                    }

                    @Override
                    public void onDenied() {
                        new AlertDialog.Builder(context)
                                .setTitle("需要存储权限才能正常使用")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                })
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        PermissionUtils.launchAppDetailsSettings();
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                })
                                .create().show();
                    }
                })
                .request();
    }

    /**
     * Stops through the shared play manager, so no context is needed.
     */
    public void stopPlayRecord() {
        AudioPlayManager.getInstance().stopPlay();
    }

    /**
     * 获取视频时长
     */
    public int getVideoTime(Context context, String videoPath) {
        // Stays 0 if the data source cannot be set or prepared.
        int duration = 0;
        try {
            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(context, Uri.parse(videoPath));
            mp.prepare();
            // getDuration is in milliseconds and integer division truncates, so 95500 ms becomes
            // 95 s.
            duration = mp.getDuration() / 1000;
            mp.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * Receives the recorded Uri, its absolute file path and the duration reported by the record
     * manager.
     */
    public interface RecordResultListener {
        void onRecordListener(Uri audioPath, String filePath, int time);
    }
}
