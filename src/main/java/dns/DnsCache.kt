/*
 * The IPs that connected lately (notifyIpConnectStatus adds and removes them). One set for the
 * process: the state machine manager holds the only instance, and DnsStateUtil reads the same
 * set through netstate.BiometricVerifier.
 */
package dns

import java.util.concurrent.ConcurrentHashMap

class DnsCache {
    fun addAvailableIp(ip: String) {
        available.add(ip)
    }

    fun removeAvailableIp(ip: String) {
        available.remove(ip)
    }

    /**
     * The IPs of the list known to connect, in list order; the whole list while none of it is
     * known, so a machine whose IPs were never tried still hands them out.
     */
    fun getAvailableIps(ipList: List<String>): List<String> {
        val known = ipList.filter { it in available }
        return known.ifEmpty { ipList }
    }

    fun clear() {
        available.clear()
    }

    companion object {
        private val available = ConcurrentHashMap.newKeySet<String>()

        fun snapshot(): List<String> = available.toList()
    }
}
