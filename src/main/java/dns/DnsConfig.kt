/*
 * DNS settings. The failure window an IP's failure rate is counted over, and the DNS server that
 * CNAME lookups ask (system property "fleet.dns.server", 8.8.8.8 when unset). The network state
 * machine's settings come from the remote-config toggle that MachineConfig names: whether the
 * machines run, the core domains that own a machine, the edge hosts whose records refresh the
 * others, the failure count and window that send PRIMARY to FAILOVER, how long FAILOVER lasts,
 * the RECOVERY probe intervals and port, and the stay after which RECOVERY is reported stuck.
 */
package dns

import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.apollo.sdk.ApolloParams
import com.didichuxing.apollo.sdk.ApolloToggle2
import java.util.concurrent.ConcurrentHashMap

object DnsConfig {
    const val SERVER_PROPERTY = "fleet.dns.server"
    private const val DEFAULT_SERVER = "8.8.8.8"
    private const val FAILURE_WINDOW_SIZE = 10

    /** The toggle that holds the state machine's settings; set by MachineConfig. */
    @Volatile
    var toggleName: String? = null

    /** Hosts dropped by removeHost: they own no machine and refresh nothing any more. */
    private val removedHosts = ConcurrentHashMap.newKeySet<String>()

    @JvmStatic
    fun getFailureWindowSize(): Int = FAILURE_WINDOW_SIZE

    @JvmStatic
    fun getCnameServer(): String = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER)

    private fun toggle(): ApolloToggle2? {
        val name = toggleName ?: return null
        val toggle = ApolloClient.getToggle(name)
        return if (toggle != null && toggle.isEnabled) toggle else null
    }

    private fun params(): ApolloParams? = toggle()?.params

    private fun hostList(key: String): Set<String> {
        val text = params()?.getString(key, "") ?: ""
        return text.split(',').map { it.trim() }.filter { it.isNotEmpty() && it !in removedHosts }.toSet()
    }

    /** On only while the named toggle is on. */
    @JvmStatic
    fun isStateMachineEnabled(): Boolean = toggle() != null

    fun isEnabled(): Boolean = isStateMachineEnabled()

    /** Comma-separated "core_domains" of the toggle. */
    @JvmStatic
    fun getCoreDomains(): Set<String> = hostList("core_domains")

    /** Comma-separated "edge_hosts" of the toggle; the core domains when it names none. */
    fun getEdgeHosts(): Set<String> = hostList("edge_hosts").ifEmpty { getCoreDomains() }

    fun removeHost(host: String) {
        removedHosts.add(host)
    }

    /** Failures within the window that move PRIMARY to FAILOVER ("failure_threshold", 4). */
    val failureThreshold: Int get() = params()?.getInt("failure_threshold", 4) ?: 4

    /** Seconds the failures are counted over ("failure_window", 60). */
    val failureWindowSeconds: Int get() = params()?.getInt("failure_window", 60) ?: 60

    /** Seconds FAILOVER serves the backup IPs before RECOVERY probes the primary ones ("failover_time", 60). */
    val failoverSeconds: Int get() = params()?.getInt("failover_time", 60) ?: 60

    /** Seconds between RECOVERY probe rounds, the last repeating ("retry_intervals", "5,10,30"). */
    val retryIntervals: List<Int>
        get() = (params()?.getString("retry_intervals", "") ?: "").split(',')
            .mapNotNull { it.trim().toIntOrNull() }.filter { it > 0 }.ifEmpty { listOf(5, 10, 30) }

    /** Seconds in RECOVERY after which the stay is reported, again each time ("stay_timeout", 300). */
    val stayTimeout: Int get() = params()?.getInt("stay_timeout", 300) ?: 300

    /** Port a RECOVERY probe connects to on a primary IP ("probe_port", 443). */
    val probePort: Int get() = params()?.getInt("probe_port", 443) ?: 443
}
