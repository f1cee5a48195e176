/*
 * Delivers a recording result when the success animation ends, at most once: the ended flag turns
 * any later end events into no-ops. On the first end it re-enables the detect view and calls
 * onCaptured, but only if a capture callback exists; with a null callback the view stays
 * non-interactive.
 */
package com.didichuxing.security.globalOcr;

import android.animation.Animator;

import recorder.RecordCallback;

final class OnceAnimationEndListener implements android.animation.Animator.AnimatorListener {
    final DetectResultCallback outer;
    final RecordCallback.RecordResult result;

    private boolean ended;

    OnceAnimationEndListener(DetectResultCallback outer, RecordCallback.RecordResult result) {
        this.outer = outer;
        this.result = result;
        ended = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (ended) {
            return;
        }
        ended = true;
        if (outer.callback != null) {
            outer.outer.detectView.setInteractive(true);
            outer.callback.onCaptured(result);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
