// Stand-in for the audio library (com.lqr.audio, not served): the voice recorder. No microphone is
// used here: a recording started and stopped reports that nothing was recorded (a null file).
package com.lqr.audio;

import android.content.Context;

public class AudioRecordManager {

    private static AudioRecordManager instance;

    private int maxVoiceDuration;
    private String audioSavePath;
    private IAudioRecordListener listener;
    private boolean recording;

    private AudioRecordManager() {
    }

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    /** In seconds. */
    public void setMaxVoiceDuration(int maxVoiceDuration) {
        this.maxVoiceDuration = maxVoiceDuration;
    }

    public void setAudioSavePath(String audioSavePath) {
        this.audioSavePath = audioSavePath;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        recording = true;
        if (listener != null) {
            listener.initTipView();
            listener.onStartRecord();
            listener.setRecordingTipView();
        }
    }

    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        if (listener != null) {
            listener.destroyTipView();
            // Always reports null and 0; the library hands over the recorded file's Uri and its
            // duration.
            listener.onFinish(null, 0);
        }
    }
}
