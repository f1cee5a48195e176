/*
 * Records a named analytics event with a map of nullable parameter values.
 */
package app.analytics4

interface EventTracker {
    fun trackEvent(eventName: String, params: Map<String, Any?>)
}
