/*
 * Stand-in for the remote-config (Apollo) SDK client. No config server is reached: a toggle is
 * whatever setToggle stored for its name, else off (or the caller's default) with no parameters.
 * A fetch (refresh, checkUpdate, or a toggle stored with setToggle) tells the listeners that
 * implement the SDK's listener types (toggle.ToggleStateListener, apollo.ToggleUpdateListener,
 * listener.StateChangeListener, listener.ToggleChangeListener).
 */
package com.didichuxing.apollo.sdk;

import listener.StateChangeListener;
import listener.ToggleChangeListener;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Toggles live in a static map by name: setToggle replaces any toggle of that name and then
 * notifies, and every getter, including the experiment ones, returns the stored toggle or a fresh
 * one with the caller's default (false if none is given) and null params, which is not stored.
 * Listeners are plain objects in one list, called once per listener type they implement; adding
 * one twice means two calls per fetch. refresh and checkUpdate only notify, clear empties the map
 * without notifying, and start and setPolling do nothing.
 */
public final class ApolloClient {
    private static final Map<String, ApolloToggle2> TOGGLES = new ConcurrentHashMap<>();
    private static final List<Object> LISTENERS = new CopyOnWriteArrayList<>();
    private static volatile Context context;
    private static volatile String appKey;
    private static volatile String namespace;
    private static volatile String serverHost;
    private static volatile Object userInfoDelegate;
    private static volatile Object requestParamsHandler;
    private static volatile Object requestInterceptor;

    private ApolloClient() {
    }

    /** Stores a toggle value, as a config answer would. */
    public static void setToggle(String name, boolean allowed, ApolloParams params) {
        TOGGLES.put(name, new ApolloToggle2(name, allowed, params));
        notifyListeners();
    }

    private static void notifyListeners() {
        for (Object listener : LISTENERS) {
            if (listener instanceof toggle.ToggleStateListener) {
                ((toggle.ToggleStateListener) listener).onStateChanged();
            }
            if (listener instanceof apollo.ToggleUpdateListener) {
                ((apollo.ToggleUpdateListener) listener).onUpdated();
            }
            if (listener instanceof apollo.ApolloToggleListener) {
                ((apollo.ApolloToggleListener) listener).onToggleChanged();
            }
            if (listener instanceof StateChangeListener) {
                ((StateChangeListener) listener).onStateChanged();
            }
            if (listener instanceof ToggleChangeListener) {
                ((ToggleChangeListener) listener).onToggleChanged();
            }
        }
    }

    public static ApolloToggle2 getToggle(String name) {
        return getToggle(name, false);
    }

    public static ApolloToggle2 getToggle(String name, boolean defaultValue) {
        ApolloToggle2 toggle = name == null ? null : TOGGLES.get(name);
        return toggle != null ? toggle : new ApolloToggle2(name, defaultValue, null);
    }

    public static ApolloToggle2 getToggleWithDefault(String name, boolean defaultValue) {
        return getToggle(name, defaultValue);
    }

    public static ApolloToggle2 queryToggle(String name, boolean defaultValue) {
        return getToggle(name, defaultValue);
    }

    public static ApolloToggle2 queryToggle(String name) {
        return getToggle(name, false);
    }

    public static ApolloToggle2 getSwitch(String name) {
        return getToggle(name, false);
    }

    public static Experiment getExperiment(String name) {
        return getToggle(name, false).getExperiment();
    }

    public static Experiment getExperiment(String name, boolean defaultValue) {
        return getToggle(name, defaultValue).getExperiment();
    }

    // ---- set-up

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void start() {
    }

    public static void refresh() {
        notifyListeners();
    }

    public static void checkUpdate() {
        notifyListeners();
    }

    public static void clear() {
        TOGGLES.clear();
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setNamespace(String ns) {
        namespace = ns;
    }

    public static void setServerHost(String host) {
        serverHost = host;
    }

    public static void setPolling(boolean enabled, long intervalMillis) {
    }

    public static void setUserInfoDelegate(Object delegate) {
        userInfoDelegate = delegate;
    }

    public static void setRequestParamsHandler(Object handler) {
        requestParamsHandler = handler;
    }

    public static void setRequestInterceptor(Object interceptor) {
        requestInterceptor = interceptor;
    }

    // ---- listeners

    public static void addListener(Object listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(Object listener) {
        LISTENERS.remove(listener);
    }

    public static void addStateChangeListener(Object listener) {
        LISTENERS.add(listener);
    }

    public static void removeStateChangeListener(Object listener) {
        LISTENERS.remove(listener);
    }

    public static void addStateListener(Object listener) {
        LISTENERS.add(listener);
    }

    public static void removeStateListener(Object listener) {
        LISTENERS.remove(listener);
    }

    public static void addToggleListener(Object listener) {
        LISTENERS.add(listener);
    }

    public static void removeToggleListener(Object listener) {
        LISTENERS.remove(listener);
    }

    public static void addUpdateListener(Object listener) {
        LISTENERS.add(listener);
    }
}
