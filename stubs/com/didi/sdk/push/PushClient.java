/*
 * Stand-in for PushClient, the client of the maker's native push connection (absent). Only the
 * members the repository calls: event listeners go to the process-wide PushListenerHub, and
 * since no native connection exists, there is no connected IP.
 */
package com.didi.sdk.push;

public class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance() {
        return INSTANCE;
    }

    public void removeEventListener(PushEventListener listener) {
        PushListenerHub.getInstance().removeListener(listener);
    }

    public String getConnectedIp() {
        return null;
    }
}
