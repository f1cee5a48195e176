/*
 * Writes a VideoConferencePresenter into a VideoConferenceActivity's presenter field.
 * ChatComponent calls the static injectSession once for each injection, with a newly built
 * presenter.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import javax.inject.Provider;

public final class SessionFieldInjector {
    private static int flowState;
    private static int flowCounter = 1;
    private final Provider<VideoConferencePresenter> sessionProvider;

    public SessionFieldInjector(Provider<VideoConferencePresenter> provider2) {
        this.sessionProvider = provider2;
    }

    /**
     * Assigns straight to the activity's presenter field, which is reachable because both classes
     * share this package. A later call replaces any presenter stored earlier.
     */
    public static void injectSession(VideoConferenceActivity videoConferenceActivity, VideoConferencePresenter videoConferencePresenter) {
        int state = flowState;
        flowCounter = (state + 105) % 128;
        videoConferenceActivity.presenter = videoConferencePresenter;
        int step = state + 95;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }
}
