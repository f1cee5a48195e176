/*
 * Records a named event with an optional map of attribute values.
 */
package app.support

interface EventTracker {
    fun trackEvent(eventId: String?, attributes: Map<String, Any?>?)
}
