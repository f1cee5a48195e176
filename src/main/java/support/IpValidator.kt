/*
 * IP checks of the network state machine. isValid(ip) says whether the text is a literal IPv4
 * or IPv6 address. isValid(source, ip) probes the address: a TCP connect to DnsConfig.probePort
 * within the timeout; with mock DNS on, the source's mock-failure switch fails it outright.
 */
package support

import com.didiglobal.network.statemachine.NetworkStateMachineManager
import dns.DnsConfig
import java.net.InetSocketAddress
import java.net.Socket

object IpValidator {
    private const val PROBE_TIMEOUT_MS = 3000
    private val IPV4 = Regex("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$")
    private val IPV6 = Regex("^[0-9a-fA-F:.]+$")

    @JvmStatic
    fun isValid(ip: String): Boolean {
        val text = ip.removePrefix("/").removeSurrounding("[", "]")
        if (IPV4.matches(text)) return true
        return text.contains(':') && IPV6.matches(text)
    }

    @JvmStatic
    fun isValid(source: String, ip: String): Boolean {
        if (!isValid(ip)) return false
        if (NetworkStateMachineManager.isMockDnsEnabled() && MockSwitchConfig.shouldMockFailure(source)) return false
        return try {
            Socket().use { it.connect(InetSocketAddress(ip.removePrefix("/").removeSurrounding("[", "]"), DnsConfig.probePort), PROBE_TIMEOUT_MS) }
            true
        } catch (e: Exception) {
            NetLog.log("$source $ip 探测失败: $e")
            false
        }
    }
}
