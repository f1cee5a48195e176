/*
 * Contract that supplies an EventBus subscriber index, which EventBus uses to find subscriber
 * methods without reflection.
 */
package app.bridge;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public interface SubscriberIndexProvider {
    SubscriberInfoIndex getSubscriberIndex();
}
