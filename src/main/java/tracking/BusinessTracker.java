/*
 * Business tracking of the IM chat: events with their parameters go out through EventTracker; a
 * session opening is an event with its time stamp and chat type.
 */
package tracking;

import java.util.Map;

public final class BusinessTracker {
    private static final BusinessTracker INSTANCE = new BusinessTracker();

    private BusinessTracker() {
    }

    public static BusinessTracker getInstance() {
        return INSTANCE;
    }

    public void track(String eventId, Map<String, ?> params) {
        EventTracker.event(eventId).putAll(params).send();
    }

    public void onSessionOpen(long timeStamp, int chatType) {
        EventTracker.event("ddim_session_open").add("time_stamp", timeStamp).add("chat_type", chatType).send();
    }
}
