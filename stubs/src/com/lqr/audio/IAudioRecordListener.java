// Stand-in for the audio library (com.lqr.audio, not served): recorder callbacks.
package com.lqr.audio;

import android.net.Uri;

public interface IAudioRecordListener {
    void initTipView();

    void setTimeoutTipView(int counter);

    void setRecordingTipView();

    void setAudioShortTipView();

    void setCancelTipView();

    void destroyTipView();

    void onStartRecord();

    /** audioPath is null when nothing was recorded. */
    void onFinish(Uri audioPath, int duration);

    void onAudioDBChanged(int db);
}
