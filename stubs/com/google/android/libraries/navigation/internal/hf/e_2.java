/*
 * Stand-in for the Google Navigation SDK's minified event bus (hf.e_2, not available): d(listener,
 * handlers) subscribes a listener with its handlers by event class; post(event) hands the event to
 * every handler subscribed for its class, on the caller's thread (the SDK's threads are not part
 * of this build).
 */
package com.google.android.libraries.navigation.internal.hf;

import com.google.android.libraries.navigation.internal.hh.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class e_2 {
    private final List<Map<Class, l>> subscriptions = new ArrayList<>();
    private final List<Object> listeners = new ArrayList<>();

    public synchronized void d(Object listener, Map<Class, l> handlers) {
        listeners.add(listener);
        subscriptions.add(handlers);
    }

    public void post(a_2 event) {
        List<l> handlers = new ArrayList<>();
        synchronized (this) {
            for (Map<Class, l> subscription : subscriptions) {
                l handler = subscription.get(event.getClass());
                if (handler != null) {
                    handlers.add(handler);
                }
            }
        }
        for (l handler : handlers) {
            handler.a(event);
        }
    }
}
