/*
 * One event of the SDK's log: its event id, the client time the manager stamps on it and the
 * event's attributes.
 */
package com.didi.safety.onesdk.report;

import java.util.HashMap;
import java.util.Map;

public class OnesdkLogBean {
    public String eventid;
    public long client_timestamp;
    public Map<String, Object> attrs = new HashMap<>();

    public OnesdkLogBean(String eventid) {
        this.eventid = eventid;
    }
}
