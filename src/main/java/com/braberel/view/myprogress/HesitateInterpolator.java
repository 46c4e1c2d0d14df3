/*
 * Maps input symmetrically through square roots. It rises fast, slows around 0.5, then speeds up
 * to 1. For example, 0.125 gives 0.5*sqrt(0.25) = 0.25.
 */
package com.braberel.view.myprogress;

import android.view.animation.Interpolator;

/**
 * One Interpolator example of Hesitate.
 */
class HesitateInterpolator implements Interpolator {
    private static double POW = 0.5d;

    @Override
    public float getInterpolation(float input) {

        if (input < 0.5) {
            return 0.5f * (float) Math.pow(input * 2.0f, POW);
        } else {
            return -0.5f * (float) Math.pow((1.0f - input) * 2.0f, POW) + 1;
        }
    }
}
