// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, local vendor jar, not available): the SDK
// set-up. Nothing connects to the speech cloud here.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
