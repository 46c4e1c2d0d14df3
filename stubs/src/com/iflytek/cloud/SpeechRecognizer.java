// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not available): the cloud speech recognizer.
// There is no speech cloud here, so every listening session ends at once with an error.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    /** The error code reported for every session: the service cannot be reached. */
    private static final int ERROR_NO_SERVICE = 20001;

    private final Map<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        // The InitListener is never called in this stub; the iFlytek SDK reports readiness through
        // onInit after it creates the recognizer.
        return new SpeechRecognizer();
    }

    /** A null value removes the parameter; "params" with null clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SpeechError(ERROR_NO_SERVICE, "speech service not available"));
            }
        });
        return 0;
    }

    public void stopListening() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
