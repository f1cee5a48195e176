/*
 * Reports that a login page was shown in a scene of the flow (the face sign-in page, 200 ms after
 * it is set up). No file names the statistics event, so the report goes to the login log, with the
 * scene and the flow's current scene.
 */
package com.didi.unifylogin.utils;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;

public final class EventReporter {

    private EventReporter() {
    }

    public static void report(FragmentMessenger messenger, LoginScene scene) {
        LoginLogger.log("EventReporter page scene: " + scene + ", flow scene: "
                + (messenger == null ? null : messenger.getCurrentScene()));
    }
}
