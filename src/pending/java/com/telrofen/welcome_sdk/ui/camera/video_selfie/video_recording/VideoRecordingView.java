/*
 * Defines the contract the video recording screen implements so scan steps can drive its UI.
 * Through it they toggle overlays, prompts and controls, report errors, read scan bounds and
 * finish with a result. An implementation must also meet everything PreviewHost requires.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.VideoSelfieResult;
import com.telrofen.welcome_sdk.ui.camera.PreviewHost;
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationFeedback;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanBounds;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState;

public interface VideoRecordingView extends PreviewHost {
    /**
     * The shown steps pass this as the error handler of every subscription they open, so their
     * stream failures arrive here.
     */
    void onError(Throwable throwable);

    /**
     * The steps call this when a result arrives, before they switch on the next overlays.
     */
    void resetView();

    ScanBounds getScanBounds();

    void onRecordingStarted();

    void onCameraReady();

    void updateIdState(IdScan.IdType idType, UiState uiState, int progress);

    void setCameraOptions(boolean frontCameraOnly, boolean noFlash);

    void setSessionActive(boolean isActive);

    void showValidationFeedback(ValidationFeedback feedback, int textResOverride);

    void setFeedbackVisible(boolean isVisible);

    /**
     * Receives the consent sentence already formatted from a string resource, not the raw consent
     * text.
     */
    void showVoiceConsent(String consentText);

    void setHintVisible(boolean isVisible);

    void showInitialPrompt();

    void showInstructions();

    void hideInstructions();

    void setVoiceConsentVisible(boolean isVisible);

    void showIdCapture(IdScan.IdType idType, boolean usePrivacyMode, int instructionsPrompt);

    void renderState(UiState state, int extraArg);

    void hideControls();

    void stopRecording();

    void finishWithResult(VideoSelfieResult result);

    void setShutterEnabled(boolean isEnabled);

    void animateTransition(boolean isBack, Runnable onFinished);

    void showTitle(String title);

    void setProgressVisible(boolean isVisible);

    void showRetryPrompt();

    void showCameraPreview();

    void showCountdown(boolean isVisible, int delayMs);

    void setNavigationEnabled(boolean isEnabled);

    void showMessage(String message);
}
