/*
 * Singleton that forwards updateState(service, state) to the provider returned once, at construction, by
 * ServiceLoader.create(NotificationServiceProvider.class).getProvider(). When that returns null,
 * every call is ignored.
 */
package com.didichuxing.driver.sdk.app;

import android.app.Service;

public final class NotificationServiceDelegate implements NotificationServiceProvider {

    private static final NotificationServiceDelegate INSTANCE = new NotificationServiceDelegate();

    private final NotificationServiceProvider delegate;

    private NotificationServiceDelegate() {
        // The cast throws if the returned object is not a NotificationServiceProvider.
        this.delegate = com.didichuxing.foundation.spi.ServiceLoader.create(NotificationServiceProvider.class).getProvider();
    }

    public static final NotificationServiceDelegate getInstance() {
        return INSTANCE;
    }

    @Override
    public final void updateState(Service service, NotificationServiceProvider.State state) {
        if (delegate != null) {
            delegate.updateState(service, state);
        }
    }

}
