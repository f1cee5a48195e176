/*
 * Mutable holder that pairs a type string and a value string with an attribute map, all stored
 * exactly as passed, nulls included.
 */
package app.payload;

import java.util.Map;

public class Event2 {

    public String type;
    public String value;
    public Map<String, Object> attributes;

    public Event2(String type, String value, Map<String, Object> attributes) {
        this.type = type;
        this.value = value;
        this.attributes = attributes;
    }
}
