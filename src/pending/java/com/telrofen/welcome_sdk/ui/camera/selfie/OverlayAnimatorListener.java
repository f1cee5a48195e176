/*
 * Hides and resets a SelfieActivity's circular camera overlay around an animation, and restores
 * the camera-lid text color when it ends. Static counters, shared by every instance, advance on
 * each callback, and their parity picks the branch taken.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.telrofen.welcome_sdk.R;

class OverlayAnimatorListener extends AnimatorListenerAdapter {
    // Control-flow counters; an odd step in onAnimationEnd makes it throw.
    private static int flowCounter = 1;
    private static int flowState;
    private SelfieActivity activity;
    private int counter;

    OverlayAnimatorListener(SelfieActivity selfieActivity) {
        this.activity = selfieActivity;
        this.counter = 0;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Reseeds from the last state: after a start that left flowState at 52, (52+121)%128 gives
        // 45, and step 104 stays even.
        flowCounter = (flowState + 121) % 128;
        super.onAnimationEnd(animator);
        // Collapses the circle to zero radius once the animation ends.
        this.activity.circularCameraOverlay.setCircleRadius(0.0f);
        SelfieActivity.access$44500(this.activity).setVisibility(View.INVISIBLE);
        SelfieActivity selfieActivity = this.activity;
        SelfieActivity.access$41700(selfieActivity, selfieActivity.txtCameraLid, SelfieActivity.access$36400(this.activity), R.color.onboard_sdk_TextColorDefault);
        int step = flowCounter + 59;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // From the initial value 1, step is 52, which is even, so the second path runs and passes
        // View.INVISIBLE.
        int step = flowCounter + 51;
        flowState = step % 128;
        if (step % 2 != 0) {
            super.onAnimationStart(animator);
            this.activity.circularCameraOverlay.setVisibility(5);
            return;
        }
        super.onAnimationStart(animator);
        this.activity.circularCameraOverlay.setVisibility(View.INVISIBLE);
    }
}
