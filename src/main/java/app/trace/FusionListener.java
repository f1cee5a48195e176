package app.trace;

import java.util.Map;

/**
 * Callback contract for reporting a fusion event with a type and extras.
 */
public interface FusionListener {
    void reportFusion(String type, Map<String, Object> extras);
}
