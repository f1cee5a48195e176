/*
 * The network state machine's reports, handed to the reporter that start-up gives (events at
 * info level, errors and abnormal stays at error level).
 */
package support

class EventReporter(private val target: netcommon.EventReporter) {

    fun reportEvent(key: String, attrs: Map<String, Any?>) {
        target.onInfo(key, attrs)
    }

    fun reportError(key: String, attrs: Map<String, Any?>) {
        target.onError(key, attrs)
    }

    fun reportAbnormal(key: String, attrs: Map<String, Any?>) {
        target.onError(key, attrs)
    }
}
