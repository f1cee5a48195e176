/*
 * Process-wide switch for debug logging; off until turned on.
 */
package settings

class LogSwitch private constructor() {
    @Volatile
    private var enabled = false

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    companion object {
        @JvmStatic
        val instance: LogSwitch = LogSwitch()
    }
}
