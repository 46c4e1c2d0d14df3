// Stand-in for the audio library (com.lqr.audio, not served): the voice player. Nothing is played
// here: a start is reported as stopped straight away, without completion.
package com.lqr.audio;

import android.content.Context;
import android.net.Uri;

public class AudioPlayManager {

    private static AudioPlayManager instance;

    private AudioPlayManager() {
    }

    public static synchronized AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    public void startPlay(Context context, Uri audioUri, IAudioPlayListener playListener) {
        if (playListener != null) {
            playListener.onStop(audioUri);
        }
    }

    public void stopPlay() {
    }
}
