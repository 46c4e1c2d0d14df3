// Stand-in for the audio library (com.lqr.audio, not served): the voice player. Nothing is played
// here: a start of a recording is reported as started and, with no sound to play, completed at once;
// a start without a recording is reported as stopped.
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
        if (playListener == null) {
            return;
        }
        if (audioUri == null) {
            playListener.onStop(audioUri);
            return;
        }
        playListener.onStart(audioUri);
        // onComplete comes at once, right after onStart; the real player calls it only once the
        // audio has finished playing.
        playListener.onComplete(audioUri);
    }

    public void stopPlay() {
    }
}
