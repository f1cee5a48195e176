/*
 * Builds and sends one analytics event in a chained style. create returns a builder holding the
 * event name, addParam collects values into the builder's map, and send passes the name and map to
 * Analytics.trackEvent.
 */
package com.didi.map.common;

import java.util.HashMap;
import java.util.Map;
import analytics.Analytics;

public class EventFactory {

    public static EventBuilder create(String event) {
        EventBuilder builder = new EventBuilder(event);
        return builder;
    }

    public static class EventBuilder {
        /**
         * Each builder owns its own map, so parameters never leak between events.
         */
        Map<String, Object> params = new HashMap<>(4);
        String eventName;

        EventBuilder (String event) {
            this.eventName = event;
        }

        // Null values are skipped and not reported.
        public EventBuilder addParam(String key, Object value) {
            if (value != null) {
                params.put(key, value);
            }
            // Returning the builder lets calls chain, e.g. create(name).addParam(k, v).send().
            return this;
        }

        public  void send() {
            Analytics.trackEvent(eventName, params);
        }
    }
}
