/*
 * Animation listener that hands the FaceMatchActivity and Throwable it was built with to
 * FaceMatchActivity.access$35700 once an animation ends. The other callbacks only update the
 * static counters, which all instances share.
 */
package com.telrofen.welcome_sdk.ui.selfie_result;

import android.animation.Animator;

class AnimationErrorListener implements Animator.AnimatorListener {
    // Opaque control-flow counters
    private static int flowState = 1;
    private static int flowSeed;
    private FaceMatchActivity activity;
    /**
     * Stored at construction and forwarded unchanged when the animation ends.
     */
    private Throwable error;

    AnimationErrorListener(FaceMatchActivity activity, Throwable error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        int i = flowSeed + 25;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        flowState = (flowSeed + 71) % 128;
        // The only callback that reaches the activity; onAnimationCancel forwards nothing itself.
        FaceMatchActivity.access$35700(activity, error);
        int i = flowState + 27;
        flowSeed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        flowSeed = (flowState + 3) % 128;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        int i = flowSeed + 79;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }
}
