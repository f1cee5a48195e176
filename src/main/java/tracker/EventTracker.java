/*
 * Tracking events of the IM pages: event(name) (or create) collects params (param or add) and
 * track() (or send, report) sends them to analytics, as the IM chat views' tracking.EventTracker
 * does, which it hands on to; joinList writes a list as comma-separated text, toJson any value as
 * JSON (null for null).
 */
package tracker;

import java.util.List;

public final class EventTracker {

    private final tracking.EventTracker event;

    private EventTracker(String eventId) {
        this.event = tracking.EventTracker.event(eventId);
    }

    public static EventTracker event(String eventId) {
        return new EventTracker(eventId);
    }

    public static EventTracker create(String eventId) {
        return new EventTracker(eventId);
    }

    public EventTracker param(String key, Object value) {
        event.param(key, value);
        return this;
    }

    public EventTracker add(String key, Object value) {
        return param(key, value);
    }

    public void track() {
        event.send();
    }

    public void send() {
        track();
    }

    public void report() {
        track();
    }

    public static String toJson(Object value) {
        return value == null ? null : new com.google.gson.Gson().toJson(value);
    }

    public static String joinList(List<String> list) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
