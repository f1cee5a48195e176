/*
 * The network state machine's switches and markers, kept in memory for the process: debug
 * switches read with a default (mock_dns_local, mock_hd_host, mock failures) and the values the
 * states leave behind (machine_state, state_start_time, state_active_time).
 */
package support

import java.util.concurrent.ConcurrentHashMap

object SwitchConfig {
    private val values = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = values[key] as? Boolean ?: defaultValue

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        values[key] = value
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String): String = values[key] as? String ?: defaultValue

    @JvmStatic
    fun putString(key: String, value: String) {
        values[key] = value
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = values[key] as? Long ?: defaultValue

    @JvmStatic
    fun putLong(key: String, value: Long) {
        values[key] = value
    }
}
