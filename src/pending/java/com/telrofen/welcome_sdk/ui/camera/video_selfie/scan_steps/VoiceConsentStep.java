/*
 * Runs the voice-consent stage of the video selfie flow and shows the consent sentence the user is
 * asked to speak. Two public constructors choose where the text comes from: a ReplaySubject that
 * delivers it later, or a fixed string given up front. Both chain to the private constructor,
 * which prepares the SDK and creates the disposables container. subscribeToResults picks its path
 * from useVoiceConsent, which is read once from the fast-track setting when the step is created,
 * and from whether a subject was given. Without fast track and with a subject it waits for text
 * from the subject; otherwise it shows the preset text at once.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.EventTracker;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.ScanSession;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.ReplaySubject;

public class VoiceConsentStep extends ScanStep<Void, Void> {
    private final boolean useVoiceConsent = IncodeWelcome.getInstance().isFastTrackEnabled();
    private String presetConsentText;
    private CompositeDisposable disposables;
    private ReplaySubject<String> resultSubject;
    private String consentText;
    private final VideoRecordingView view;

    public VoiceConsentStep(VideoRecordingView view, ReplaySubject<String> resultSubject, final int failRetries) {
        this(view, failRetries);
        this.resultSubject = resultSubject;
    }

    public VoiceConsentStep(VideoRecordingView view, String consentText, final int failRetries) {
        this(view, failRetries);
        this.presetConsentText = consentText;
    }

    private VoiceConsentStep(VideoRecordingView view, final int failRetries) {
        super(failRetries);
        IncodeWelcome.getInstance().prepareSdk();
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void runAfterCleanup(Runnable cleanupCallback) {
        view.setProgressVisible(false);
        disposables.dispose();
        cleanupCallback.run();
    }

    @Override
    public boolean isFinished() {
        // The step never reports itself finished.
        return false;
    }

    @Override
    public boolean canRetry() {
        return false;
    }

    @Override
    public void onStart() {
        view.setVoiceConsentVisible(true);
    }

    @Override
    public void subscribeToResults() {
        view.setSessionActive(true);
        if (!useVoiceConsent && resultSubject != null) {
            if (!resultSubject.q0()) {
                view.showInitialPrompt();
            }
            disposables.add(
                    resultSubject
                            .L(AndroidSchedulers.mainThread())
                            .subscribe(this::onConsentText, view::onError)
            );
        } else {
            view.setProgressVisible(true);
            view.setVoiceConsentVisible(false);
            view.setFeedbackVisible(true);
            // The preset text is inserted into a string resource template, so the user sees the
            // formatted sentence rather than the bare text.
            view.showVoiceConsent(view.getContext().getString(R.string.onboard_sdk_video_selfie_feedback_voice_consent, presetConsentText));
        }
    }


    private void onConsentText(String text) throws Exception {
        // Stored in consentText and then used only to build the message below.
        consentText = text;

        view.resetView();
        view.setProgressVisible(true);
        view.setVoiceConsentVisible(false);
        view.setFeedbackVisible(true);

        view.showVoiceConsent(view.getContext().getString(R.string.onboard_sdk_video_selfie_feedback_voice_consent, consentText));
    }

    @Override
    public void onSessionEvent(ScanSession session) {
        // Every session event passed to this step is recorded as acceptance of the terms of
        // service.
        EventTracker.track(session, Event.VIDEO_SELFIE_TOS_ACCEPTED);
    }
}
