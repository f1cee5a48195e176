/*
 * Contract for reporting named events and errors, each with an optional parameter map.
 */
package omega.uni;

import java.util.Map;

public interface OmegaTracker {
    void trackError(String str, String str2, String str3, String str4, Map<String, Object> map);

    void trackEvent(String str, Map<String, Object> map);
}
