/*
 * Callback contract for reporting an ANR event with a type and extras.
 */
package app.trace;

import java.util.Map;

public interface AnrListener {
    void reportAnr(String type, Map<String, Object> extras);
}
