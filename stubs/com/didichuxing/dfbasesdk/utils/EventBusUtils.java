/*
 * Stand-in for the event helper of the maker's face/OCR base SDK (com.didichuxing.dfbasesdk.utils,
 * absent): posts an event on the default EventBus.
 */
package com.didichuxing.dfbasesdk.utils;

import org.greenrobot.eventbus.EventBus;

public final class EventBusUtils {
    private EventBusUtils() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
