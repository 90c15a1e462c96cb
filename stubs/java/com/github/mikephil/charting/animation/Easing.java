package com.github.mikephil.charting.animation;

// Stand-in for MPAndroidChart's Easing (MPAndroidChart is not served by the registries here);
// holds only what VotingResultFragment calls, plus what PieChart reads to draw it.

import android.animation.TimeInterpolator;

/**
 * Easing curves for chart animations.
 */
public class Easing {

    public enum EasingOption implements TimeInterpolator {
        EaseInOutQuad;

        /**
         * Quadratic ease in and out: slow at both ends, half way at t = 0.5.
         */
        @Override
        public float getInterpolation(float t) {
            t *= 2f;
            if (t < 1f) {
                return 0.5f * t * t;
            }
            t -= 1f;
            return -0.5f * (t * (t - 2f) - 1f);
        }
    }
}
