/*
 * Fans push events out to one process-wide listener list. The list starts with every non-null
 * listener returned by ServiceLoader.create(PushEventListener.class) and can then grow or shrink
 * at runtime. Every access to the list is synchronized on the list itself.
 */
package com.didi.sdk.push;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.ArrayList;
import java.util.List;

class PushListenerHub {
    private final List<PushEventListener> listeners = new ArrayList<>();

    public static PushListenerHub getInstance() {
        return PushListenerHubHolder.get();
    }

    /**
     * Copies the list under the lock and calls listeners outside it, so a listener may add or
     * remove listeners during dispatch. An exception thrown by one listener stops the listeners
     * after it.
     */
    public void dispatch(PushEvent pushEvent) {
        List<PushEventListener> newList;
        synchronized (listeners) {
            newList = new ArrayList<>(listeners);
        }
        for (PushEventListener listener : newList) {
            listener.onEvent(pushEvent);
        }
    }

    public void addListener(PushEventListener listener) {
        if (listener == null) return;
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(PushEventListener listener) {
        if (listener == null) return;
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private PushListenerHub() {
        final Iterable<PushEventListener> registeredListeners = ServiceLoader.create(PushEventListener.class);
        for (PushEventListener listener : registeredListeners) {
            if (listener == null) continue;
            listeners.add(listener);
        }
    }

    private static class PushListenerHubHolder {
        private static PushListenerHub INSTANCE = new PushListenerHub();

        static PushListenerHub get() {
            return INSTANCE;
        }

    }
}
