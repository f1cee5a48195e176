/*
 * The UI kit's animation vocabulary: the easing curves its animations use. InterpolatorFactory
 * (package animation) turns each type into its cubic-Bezier interpolator.
 */
package com.didi.global.globaluikit.animation;

public class GlobalUIKitAnimationFactory {

    public enum InterpolatorType {
        CUBIC_OUT,
        CUBIC_IN,
        CUBIC_BOTH,
        EASY_IN,
        EASY_OUT
    }
}
