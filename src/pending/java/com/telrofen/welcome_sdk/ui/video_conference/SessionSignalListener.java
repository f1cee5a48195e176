/*
 * Receives OpenTok session signals on behalf of a VideoConferencePresenter, which it keeps in a
 * public field.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import com.opentok.android.Connection;
import com.opentok.android.Session;

public final class SessionSignalListener implements Session.SignalListener {
    public final VideoConferencePresenter chatSession;

    /**
     * The presenter is stored as given; nothing here checks it for null.
     */
    public SessionSignalListener(VideoConferencePresenter videoConferencePresenter) {
        this.chatSession = videoConferencePresenter;
    }

    @Override
    public void onSignalReceived(Session session, String type, String data, Connection connection) {
    }
}
