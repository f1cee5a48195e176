/*
 * Receives the network state machine's reports at three levels, each a key with attributes.
 */
package netcommon;

import java.util.Map;

public interface EventReporter {
    void onDebug(String key, Map<String, ?> attrs);

    void onInfo(String key, Map<String, ?> attrs);

    void onError(String key, Map<String, ?> attrs);
}
