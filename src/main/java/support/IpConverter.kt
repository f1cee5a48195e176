/*
 * Rewrites a machine's IPs before they are handed out or probed (for example DNS64 synthesis on
 * an IPv6-only network). It applies only while isEnabled, which is while DNS64 is on.
 */
package support

interface IpConverter {
    fun isDns64Enabled(): Boolean

    fun convert(ipList: List<String>): List<String>

    fun isEnabled(): Boolean = isDns64Enabled()
}
