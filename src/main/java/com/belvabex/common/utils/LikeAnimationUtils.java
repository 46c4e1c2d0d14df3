/*
 * Plays a one-shot heart animation on an ImageView: the view is shown, grows from half to one and
 * a half times its size while it fades out, and is then hidden and restored.
 */
package com.belvabex.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

/**
 * The "liked" heart: it shows, grows and fades out, then hides again.
 */
public class LikeAnimationUtils {

    public static void bindAnimation(final ImageView view) {
        view.setVisibility(View.VISIBLE);
        // Scale and alpha run together over the same 800 ms, so the heart is fully transparent
        // when it is at its largest.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.5f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, alpha);
        set.setDuration(800);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding the view and resetting alpha and scale means the next call starts from a
                // normal state rather than the faded, enlarged end values.
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        });
        set.start();
    }
}
