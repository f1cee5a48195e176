/*
 * One source of device-state readings for the pay-security monitor (ValmeRexMonitor): whether it
 * is switched on, its readings for a report, and its readings tied to one trigger time (null when
 * it has none), each as named values.
 */
package ability

interface MonitorAbility {
    fun isEnabled(): Boolean

    fun collect(): Map<String, Any>

    fun collectForTrigger(trigger: Long): Map<String, Any>?
}
