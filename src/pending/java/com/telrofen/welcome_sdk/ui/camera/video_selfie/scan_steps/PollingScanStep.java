/*
 * Steps through a list of items on the video recording screen, showing each item's title, then a
 * prompt, with timed gaps between items. The list comes either from local IdItems or from
 * ItemDetails emitted by a ReplaySubject, and usesLocalIdItems() decides which list every method
 * reads: the one the SDK setting picks, or the one the step was built with when it lacks that one.
 * subscribeToResults loads the remote list and enables the shutter. Each onReset call then advances
 * a two-phase cycle, and onStepTimer either re-enters onReset or marks the step finished.
 * runAfterCleanup calls subscriptions.dispose() before running its callback.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.EventTracker;
import com.telrofen.welcome_sdk.data.ScanSession;
import com.telrofen.welcome_sdk.data.local.IdItem;
import com.telrofen.welcome_sdk.data.remote.beans.ItemDetails;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.ReplaySubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class PollingScanStep extends ScanStep<Void, Void> {
    private final VideoRecordingView view;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private final ScanSession session;
    private ReplaySubject<List<ItemDetails>> framesSubject;
    /**
     * Stays null until onFramesLoaded runs, so in remote mode onReset must not run before the list
     * arrives.
     */
    private List<ItemDetails> frames;
    private List<IdItem> idItems;
    /**
     * Points at the item being shown. It only advances in the second phase of onReset, so it
     * equals the number of items already completed.
     */
    private int index = 0;
    private boolean itemShown = false;
    private boolean finished = false;

    public PollingScanStep(VideoRecordingView view, ScanSession session, ReplaySubject<List<ItemDetails>> framesSubject, int titlePolls) {
        super(titlePolls);
        this.view = view;
        this.session = session;
        this.framesSubject = framesSubject;
    }

    public PollingScanStep(VideoRecordingView view, ScanSession session, List<IdItem> idItems, int titlePolls) {
        super(titlePolls);
        this.view = view;
        this.session = session;
        this.idItems = idItems;
    }

    private boolean usesLocalIdItems() {
        return IncodeWelcome.getInstance().usesLocalIdItems() ? idItems != null : framesSubject == null;
    }

    private void reportProgress(int frameIndex) {
        EventTracker.trackProgress(session, frameIndex);
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void onSessionEvent(ScanSession session) {
    }

    // Alternates between showing the current item and scheduling the next one
    @Override
    public void onReset() {
        view.setShutterEnabled(false);
        // The first phase shows the current item's title. The shutter stays disabled for the whole
        // cycle.
        if (!itemShown) {
            if (usesLocalIdItems()) {
                IdItem frame = idItems.get(index);
                view.showTitle(frame.getTitle());
            } else {
                ItemDetails frame = frames.get(index);
                view.showTitle(frame.getFirstText());
            }

            itemShown = true;
        } else {
            // The second phase shows the prompt, advances index and builds a chain with 500 ms and
            // 1000 ms durations that runs resumeCapture and onStepTimer on the main thread. Its
            // disposable is kept in subscriptions so cleanup can stop pending callbacks.
            itemShown = false;
            view.showInitialPrompt();
            index++;
            subscriptions.add(Observable.d0(500L, TimeUnit.MILLISECONDS)
                    .L(AndroidSchedulers.mainThread())
                    .n(this::resumeCapture)
                    .h(1000L, TimeUnit.MILLISECONDS)
                    .L(AndroidSchedulers.mainThread())
                    .U(this::onStepTimer, Timber::d));
        }
    }

    private void onStepTimer(Long it) throws Exception {
        reportProgress(index);
        // Example with three items: the last second phase raises index to 3, 3 < 3 fails, and
        // finished is set instead of reading past the end of the list.
        if ((!usesLocalIdItems() && index < frames.size())
                || (usesLocalIdItems() && index < idItems.size())) {
            onReset();
        } else {
            finished = true;
        }
    }

    private void resumeCapture(Long it) throws Exception {
        view.resetView();
        view.stopRecording();
    }

    @Override
    public void onStart() {
        view.stopRecording();
    }

    @Override
    public void subscribeToResults() {
        view.setSessionActive(true);
        if (!usesLocalIdItems()) {
            // The initial prompt is shown here only when q0() on the subject returns false.
            if (!framesSubject.q0()) {
                view.showInitialPrompt();
            }

            subscriptions.add(
                    framesSubject.L(AndroidSchedulers.mainThread())
                            .U(this::onFramesLoaded, view::onError)
            );
        } else {
            view.setShutterEnabled(true);
        }
    }

    @Override
    public void runAfterCleanup(Runnable runnable) {
        view.setSessionActive(false);
        subscriptions.dispose();
        runnable.run();
    }

    private void onFramesLoaded(List<ItemDetails> itemDetails) throws Exception {
        frames = itemDetails;
        view.resetView();
        // In remote mode the shutter is enabled only after the list is stored here.
        view.setShutterEnabled(true);
    }

    @Override
    public boolean canRetry() {
        return false;
    }
}
