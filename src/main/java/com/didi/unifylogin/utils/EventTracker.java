/*
 * One tracking event of the login SDK: made with its event id, given parameters with
 * add/addParam/put (each returns the tracker, so calls chain), then sent once with send() or
 * track() through the app's Omega adapter. The static track/trackEvent send an event without
 * parameters.
 */
package com.didi.unifylogin.utils;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    private final String eventId;
    private final Map<String, Object> params = new HashMap<>();

    public EventTracker(String eventId) {
        this.eventId = eventId;
    }

    /** An event about a third-party sign-in channel: its name goes along as "channel". */
    public EventTracker(String eventId, app.payment.PayChannel channel) {
        this(eventId);
        if (channel != null) {
            params.put("channel", channel.getChannelName());
        }
    }

    public EventTracker addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public EventTracker add(String key, Object value) {
        return addParam(key, value);
    }

    public EventTracker put(String key, Object value) {
        return addParam(key, value);
    }

    public String getEventId() {
        return eventId;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void send() {
        OmegaSDKAdapter.trackEvent(eventId, params);
    }

    public void track() {
        send();
    }

    public static void track(String eventId) {
        new EventTracker(eventId).send();
    }

    public static void trackEvent(String eventId) {
        track(eventId);
    }

    /** A skipped page of the action flow. No file names its event, so nothing is sent. */
    public static void trackSkip(LoginState state) {
    }
}
