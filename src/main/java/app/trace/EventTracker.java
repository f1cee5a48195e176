/*
 * Logging contract with high, medium and low priority variants plus a behaviour event. The Detail
 * forms take a sub-tag, while the Simple and Tagged forms leave out the extras or the sub-tag.
 * BaseEventTracker shows how they all funnel into one dispatch.
 */
package app.trace;

import java.util.Map;

public interface EventTracker {
    void logBehaviour(String eventName, String type, String subTag, Map<String, Object> extras);

    void logHighPriority(String type, Map<String, Object> extras);

    void logHighPriorityDetail(String type, String subTag, Map<String, Object> extras);

    void logHighPriorityTagged(String type, String subTag);

    void logHighPrioritySimple(String type);

    void logLowPriority(String type, Map<String, Object> extras);

    void logLowPriorityDetail(String type, String subTag, Map<String, Object> extras);

    void logLowPrioritySimple(String type);

    void logMediumPriority(String type, Map<String, Object> extras);

    void logMediumPriorityDetail(String type, String subTag, Map<String, Object> extras);

    void logMediumPrioritySimple(String type);
}
