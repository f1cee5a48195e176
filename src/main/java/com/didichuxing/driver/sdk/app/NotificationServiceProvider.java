package com.didichuxing.driver.sdk.app;

import android.app.Service;

/**
 * Told how a long-running service's connection stands, so its notification can show it.
 */
public interface NotificationServiceProvider {

    enum State {
        CONNECTING,
        ONLINE,
        OFFLINE
    }

    void updateState(Service service, State state);
}
