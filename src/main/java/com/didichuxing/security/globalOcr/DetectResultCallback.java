/*
 * Handles the result of stopping the video recorder for a GlobalOcrDetect. A failure is tracked
 * and shows a video error dialog whose button does nothing further. A success is tracked, locks
 * the detect view and plays the success animation, and the end of that animation hands the result
 * to the capture callback.
 */
package com.didichuxing.security.globalOcr;

import androidx.annotation.NonNull;

import capture.CaptureCallback;
import recorder.RecordCallback;

final class DetectResultCallback implements RecordCallback {
    final GlobalOcrDetect outer;
    final CaptureCallback callback;

    DetectResultCallback(GlobalOcrDetect outer, CaptureCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        outer.getBuryPoint().trackRecordError(String.valueOf(e));
        outer.getDialogHelper().showVideoErrorDialog(new NoOpClickListener(this));
    }

    @Override
    public void onSuccess(@NonNull RecordCallback.RecordResult a) {
        outer.getBuryPoint().trackRecordSuccess();
        outer.detectView.setInteractive(false);
        outer.detectView.playSuccessAnimation(2000, new OnceAnimationEndListener(this, a));
    }
}
