/*
 * Holds the video selfie flow at one step until a delay chosen at construction has passed. The
 * constructor picks the delay in seconds and subscribes onDelayElapsed to it right away, so the
 * wait runs from construction, not from onStart. onDelayElapsed sets delayElapsed, which both
 * isFinished and shouldSkip report, and pushes the value into resultSubject. subscribeToResults
 * later subscribes onResult to that subject, and runAfterCleanup disposes both subscriptions kept
 * in disposables.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.concurrent.TimeUnit;

public class VideoSelfieDelayStep extends ScanStep<Void, Void> {
    private final VideoRecordingView view;
    private boolean delayElapsed = false;
    private CompositeDisposable disposables = new CompositeDisposable();
    private ReplaySubject<Object> resultSubject = ReplaySubject.p0();

    public VideoSelfieDelayStep(VideoRecordingView view, boolean isCenterCaptureFlow, boolean shouldSkipDelayForFastTrack, final int failRetries) {
        super(failRetries);

        // Example: a center-capture flow waits 30 seconds and any other flow waits 0. The
        // fast-track check below can still cut 30 down to 0.
        int recordingDelay = isCenterCaptureFlow ? 30 : 0;
        // The delay is dropped only when both the SDK-wide fast-track setting and the caller's
        // flag are true.
        if (IncodeWelcome.getInstance().isFastTrackEnabled() && shouldSkipDelayForFastTrack) {
            recordingDelay = 0;
        }

        this.view = view;
        disposables.add(
                Observable.d0(recordingDelay, TimeUnit.SECONDS)
                        .X(Schedulers.c())
                        .L(AndroidSchedulers.mainThread())
                        .subscribe(this::onDelayElapsed, view::onError)
        );
    }

    @Override
    public void runAfterCleanup(Runnable cleanupCallback) {
        disposables.dispose();
        cleanupCallback.run();
    }

    @Override
    public boolean isFinished() {
        return delayElapsed;
    }

    @Override
    public boolean shouldSkip() {
        return delayElapsed;
    }

    @Override
    public boolean canRetry() {
        return false;
    }

    @Override
    public void onStart() {
        view.showInstructions();
    }

    @Override
    public void subscribeToResults() {
        view.setSessionActive(true);
        if (!resultSubject.q0()) {
            view.showInitialPrompt();
        }

        disposables.add(
                resultSubject
                        .L(AndroidSchedulers.mainThread())
                        .subscribe(this::onResult, view::onError)
        );
    }

    private void onResult(Object result) throws Exception {
        view.resetView();
    }

    private void onDelayElapsed(Long aLong) throws Exception {
        delayElapsed = true;
        // resultSubject is a ReplaySubject, so a value emitted before subscribeToResults runs
        // still reaches onResult once it subscribes.
        resultSubject.onNext(aLong);
    }
}
