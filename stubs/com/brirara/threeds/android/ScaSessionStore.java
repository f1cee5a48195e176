/*
 * Stand-in for the renamed 3-D Secure SDK's SCA data of one authentication session (not in the
 * repository): the stored SCA data for the session id, and what the SDK's own prompt and local
 * biometric check collected for it. No prompt or biometric check runs in this build, so those are
 * absent (null).
 */
package com.brirara.threeds.android;

import android.content.Context;

final class ScaSessionStore {
    private final Context context;
    private final String sessionId;

    ScaSessionStore(Context context, String sessionId) {
        this.context = context;
        this.sessionId = sessionId;
    }

    ScaData getScaData() {
        return ScaDataManager.read(context.getSharedPreferences("usdk_sca_data", Context.MODE_PRIVATE), String.valueOf(sessionId));
    }

    String getPromptInput() {
        return null;
    }

    String getPromptTyping() {
        return null;
    }

    LocalBioAuth getLocalBioAuth() {
        return null;
    }
}
