/*
 * Static helpers for the player: finding the hosting activity for orientation changes, and reading
 * the current orientation from the resources' configuration.
 */
package com.belvabex.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

/**
 * Helpers of the video player.
 */
public class NiceUtil {

    /**
     * The activity behind the context (unwrapping ContextWrappers), or null.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // Unwraps one base context per call; a chain ending in a context that is neither an
            // Activity nor a wrapper yields null.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static boolean isScreenOrientationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
