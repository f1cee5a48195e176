/*
 * Stand-in for the analytics (Omega) SDK. Events are not uploaded: each one is logged and kept in
 * a short in-memory list (recentEvents) with the global attributes of the moment and the uid,
 * city, locale and dialing code that the app's getters give at that moment.
 */
package com.didichuxing.omega.sdk;

import android.content.Context;
import android.util.Log;

import com.didichuxing.omega.sdk.common.OmegaConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Omega {
    private static final String TAG = "Omega";
    private static final int KEEP = 200;
    private static final List<Map<String, Object>> EVENTS = new ArrayList<>();
    private static final Map<String, Object> GLOBAL_ATTRS = Collections.synchronizedMap(new HashMap<String, Object>());
    private static volatile boolean initialized;
    private static volatile String omegaId;

    private Omega() {
    }

    private static final List<com.didichuxing.omega.sdk.common.OmegaConfig.InitListener> INIT_LISTENERS = new ArrayList<>();

    public static void init(Context context) {
        List<com.didichuxing.omega.sdk.common.OmegaConfig.InitListener> waiting;
        synchronized (INIT_LISTENERS) {
            initialized = true;
            waiting = new ArrayList<>(INIT_LISTENERS);
            INIT_LISTENERS.clear();
        }
        for (com.didichuxing.omega.sdk.common.OmegaConfig.InitListener listener : waiting) {
            listener.onInit();
        }
    }

    /** The listener is told once the SDK is up: at once when it already is, else on init. */
    public static void setInitListener(com.didichuxing.omega.sdk.common.OmegaConfig.InitListener listener) {
        synchronized (INIT_LISTENERS) {
            if (!initialized) {
                INIT_LISTENERS.add(listener);
                return;
            }
        }
        listener.onInit();
    }

    private static volatile OmegaConfig.UidGetter uidGetter;
    private static volatile OmegaConfig.PhoneGetter phoneGetter;
    private static volatile OmegaConfig.CustomLocaleGetter localeGetter;
    private static volatile OmegaConfig.DialingCountryCodeGetter dialingCodeGetter;
    private static volatile boolean locationInBackground = true;
    private static volatile boolean fullUiAutoTracker = true;

    public static void setDidiDeviceId(String deviceId) {
        putGlobalAttr("didi_device_id", deviceId);
    }

    public static void setLocationBackgroundEnable(boolean enable) {
        locationInBackground = enable;
    }

    public static void setUploadHost(String host) {
        OmegaConfig.setUploadHost(host);
    }

    public static void setGetDailingCountryCode(OmegaConfig.DialingCountryCodeGetter getter) {
        dialingCodeGetter = getter;
    }

    public static void setCustomLocale(OmegaConfig.CustomLocaleGetter getter) {
        localeGetter = getter;
    }

    public static void setGetPhone(OmegaConfig.PhoneGetter getter) {
        phoneGetter = getter;
    }

    public static void setGetUid(OmegaConfig.UidGetter getter) {
        uidGetter = getter;
    }

    public static void setGetCityId(OmegaConfig.CityIdGetter getter) {
        OmegaConfig.iGetCityId = getter;
    }

    /** Whether pages are tracked on their own (page events); kept for the app to read back. */
    public static void switchFullUIAutoTracker(boolean enable) {
        fullUiAutoTracker = enable;
    }

    public static boolean isFullUIAutoTracker() {
        return fullUiAutoTracker;
    }

    public static boolean isInit() {
        return initialized;
    }

    /** The id of this install, made once. */
    public static synchronized String getOmegaId() {
        if (omegaId == null) {
            omegaId = UUID.randomUUID().toString().replace("-", "");
        }
        return omegaId;
    }

    public static String getOmegaIdSafety() {
        return getOmegaId();
    }

    public static void putGlobalAttr(String key, Object value) {
        GLOBAL_ATTRS.put(key, value);
    }

    public static void trackEvent(String eventId) {
        trackEvent(eventId, null, null);
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        trackEvent(eventId, null, attrs);
    }

    public static void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        Map<String, Object> event = new LinkedHashMap<>(GLOBAL_ATTRS);
        if (uidGetter != null) {
            event.put("uid", uidGetter.getUid());
        }
        if (OmegaConfig.iGetCityId != null) {
            event.put("city_id", OmegaConfig.iGetCityId.getCityId());
        }
        if (localeGetter != null) {
            event.put("locale", localeGetter.getLocale());
        }
        if (dialingCodeGetter != null) {
            event.put("dialing_code", dialingCodeGetter.getDialingCountryCode());
        }
        if (attrs != null) {
            event.putAll(attrs);
        }
        event.put("eventId", eventId);
        if (label != null) {
            event.put("eventLabel", label);
        }
        synchronized (EVENTS) {
            EVENTS.add(event);
            if (EVENTS.size() > KEEP) {
                EVENTS.remove(0);
            }
        }
        Log.d(TAG, "event " + eventId + " " + (attrs == null ? "{}" : attrs));
    }

    /** The events tracked lately, oldest first. */
    public static List<Map<String, Object>> recentEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
