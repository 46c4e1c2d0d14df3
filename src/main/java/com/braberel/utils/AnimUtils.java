/*
 * Fades a view in or out by starting an AlphaAnimation directly on it. The animation changes only
 * how the view is drawn, not its visibility. Without fillAfter, the view returns to full opacity
 * when a fade-out ends. A caller that wants the view hidden must set its visibility itself, for
 * example in the listener.
 */
package com.braberel.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 渐显、渐隐动画
 */
public class AnimUtils {

    public static void startAlhpaAnim(View view, long duration) {
        startAlhpaAnim(view, duration, null);
    }

    /**
     * 渐显
     */
    public static void startAlhpaAnim(View view, long duration, Animation.AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        // A null listener is allowed; the two-argument overload passes null.
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * 渐隐
     */
    public static void endAlhpaAnim(View view, long duration, Animation.AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * The context is not used; both convenience forms use a fixed 300 ms duration.
     */
    public static void stratAlphaAppearAnim(Context context, View view) {
        startAlhpaAnim(view, 300);
    }

    public static void stratAlphaDisappearAnim(Context context, View view) {
        endAlhpaAnim(view, 300, null);
    }
}
