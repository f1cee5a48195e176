/*
 * Singleton that forwards updateState(service, state) to the provider returned once, at construction, by
 * a_2.g(NotificationServiceProvider.class).e(). When that returns null, every call is ignored.
 */
package com.didichuxing.driver.sdk.app;

import android.app.Service;

public final class NotificationServiceDelegate implements NotificationServiceProvider {

    private static final NotificationServiceDelegate INSTANCE = new NotificationServiceDelegate();

    private final NotificationServiceProvider delegate;

    private NotificationServiceDelegate() {
        // The cast throws if the returned object is not a NotificationServiceProvider.
        this.delegate = (NotificationServiceProvider) com.didichuxing.foundation.spi.a_2.g(NotificationServiceProvider.class).e();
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
