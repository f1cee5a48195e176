/*
 * Reports one share-track analytics event with its parameters through Analytics.
 */
package app.net.transport

import analytics.Analytics

object EventReporter {
    @JvmStatic
    fun report(eventId: String, params: Map<String, Any?>?) {
        Analytics.trackEvent(eventId, params ?: emptyMap<String, Any>())
    }
}
