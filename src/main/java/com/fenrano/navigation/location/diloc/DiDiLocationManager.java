/*
 * Process-wide singleton that shares one DiDi SDK listener among many g_2 listeners. The first
 * addListener registers the SDK listener, and the SDK callbacks are fanned out to every registered
 * listener. When removeListener empties the list, the SDK is told to stop and the shared listener
 * is dropped. A later add then registers it again.
 */
package com.fenrano.navigation.location.diloc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.g_2;
import com.didichuxing.bigdata.dp.locsdk.h_2;
import com.didichuxing.bigdata.dp.locsdk.i;

import java.util.ArrayList;
import java.util.List;

public class DiDiLocationManager {

    private g_2 sdkListener;
    /**
     * Listeners are kept in insertion order. addListener prevents duplicates.
     */
    private List<g_2> listeners = new ArrayList<>();

    public static DiDiLocationManager getInstance() {
        // The holder class is loaded on first call, so the instance is created lazily and once.
        return InstanceHolder.get();
    }

    private DiDiLocationManager() {

    }

    /**
     * Skips null entries, though addListener's NonNull contract means none should be present.
     */
    private void dispatchLocation(DIDILocation location) {
        for (g_2 listener : listeners) {
            if (listener != null) {
                listener.a(location);
            }
        }
    }

    private void dispatchStatus(int status, i info) {
        for (g_2 listener : listeners) {
            if (listener != null) {
                listener.b(status, info);
            }
        }
    }

    private void dispatchError(String tag, int errType, String msg) {
        for (g_2 listener : listeners) {
            if (listener != null) {
                listener.c(tag, errType, msg);
            }
        }
    }

    public void addListener(@NonNull Context applicationContext, @NonNull g_2 listener) {
        // Adding the same listener twice has no effect.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // Registers with the SDK only when no shared listener exists yet, under the tag
        // "HawaiiSDK".
        if (listeners.size() > 0 && sdkListener == null) {
            sdkListener = new g_2() {
                @Override
                public void a(DIDILocation location) {
                    dispatchLocation(location);
                }

                @Override
                public void b(int status, i info) {
                    dispatchStatus(status, info);
                }

                @Override
                public void c(String tag, int errType, String msg) {
                    dispatchError(tag, errType, msg);
                }
            };
            h_2.i(applicationContext).x(sdkListener, "HawaiiSDK");
        }
    }

    public void removeListener(@NonNull Context applicationContext, @NonNull g_2 listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
        // Only the removal of the last listener stops the SDK. Clearing sdkListener lets a later
        // add register again.
        if (sdkListener != null && listeners.size() <= 0) {
            h_2.i(applicationContext).z();
            sdkListener = null;
        }
    }

    private static class InstanceHolder {
        private static final DiDiLocationManager INSTANCE = new DiDiLocationManager();

        private static DiDiLocationManager get() {
            return INSTANCE;
        }
    }
}
