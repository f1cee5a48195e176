/*
 * Callbacks a presenter uses to report errors, results, session events and the end of a conference
 * back to the screen, plus the inherited permission-dialog callbacks.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import com.telrofen.welcome_sdk.results.VideoConferenceResult;

import base.PermissionsDialogListener;

public interface ChatView extends PermissionsDialogListener {

    void showError(Throwable error);

    void showResult(VideoConferenceResult videoConferenceResult);

    void showSessionEvent(VideoConferencePresenter.SessionConfig2 sessionEvent);

    void onConferenceEnded();

}
