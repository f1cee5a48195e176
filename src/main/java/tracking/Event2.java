/*
 * An analytics event as the location module's native bridge (flp NativeUtils) builds it: the event
 * key and the attributes put on it, handed to the Omega EventTracker.
 */
package tracking;

import java.util.LinkedHashMap;
import java.util.Map;

public class Event2 {
    private final String eventId;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public Event2(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public void putAttributes(Map<String, Object> map) {
        attributes.putAll(map);
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
