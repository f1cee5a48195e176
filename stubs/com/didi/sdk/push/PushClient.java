/*
 * Stand-in for PushClient, the client of the maker's native push connection (absent). Only the
 * members the repository calls: event listeners go to the process-wide PushListenerHub, and
 * since no native connection exists, there is no connected IP, host or port, no IP stack (0),
 * sends fail (-1), and it is connected only when the connection controller says so.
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

    public int getIpStackType() {
        return 0;
    }

    public String getHost() {
        return null;
    }

    public int getPort() {
        return 0;
    }

    public int send(PushRequest request) {
        return -1;
    }

    public boolean isConnected() {
        return com.didi.sdk.tpush.contrl.TpushController.getInstance().isConnected();
    }
}
