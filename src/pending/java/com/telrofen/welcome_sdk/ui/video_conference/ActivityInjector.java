/*
 * Contract for filling in a VideoConferenceActivity's injected fields once it exists.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

/**
 * The only implementation shown is ChatComponent, which sets the activity's presenter.
 */
public interface ActivityInjector {
    void injectMembers(VideoConferenceActivity activity);
}
