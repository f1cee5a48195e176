/*
 * The HTTP DNS layer's door to the network state machines (the name DnsStateUtil imports): DNS
 * results go in (update), the IPs a host should use now come out (getModel, getIpCache), request
 * outcomes go in (notifyConnect), and DNS log lines go to the machine's reporter.
 */
package netstate

import com.didiglobal.network.statemachine.NetworkStateMachineManager
import dns.DnsCache
import hostip.HostIpResult
import hostip.NsmModel

object BiometricVerifier {

    fun update(result: HostIpResult) {
        NetworkStateMachineManager.processResult(result)
    }

    fun getModel(host: String): NsmModel = NetworkStateMachineManager.getDomainIps(host)

    fun getIpCache(): List<String> = DnsCache.snapshot()

    /**
     * One request's outcome: the host's machine counts it, and the IP is kept in or dropped from
     * the cache of IPs that connect.
     */
    fun notifyConnect(host: String, ip: String, success: Boolean) {
        NetworkStateMachineManager.notifyConnectStatus(host, "", success)
        if (ip.isNotEmpty()) {
            NetworkStateMachineManager.notifyIpConnectStatus(host, ip, success)
        }
    }

    fun reportError(key: String, e: Throwable?) {
        NetworkStateMachineManager.reporter?.reportError(key, mapOf("error" to e?.toString()))
    }

    fun reportInfo(host: String, msg: String?) {
        NetworkStateMachineManager.reporter?.reportEvent("dns_info", mapOf("host" to host, "msg" to msg))
    }

    fun reportAddress(host: String, address: String) {
        NetworkStateMachineManager.reporter?.reportEvent("dns_address", mapOf("host" to host, "address" to address))
    }

    fun reportValue(host: String, value: String?) {
        NetworkStateMachineManager.reporter?.reportEvent("dns_value", mapOf("host" to host, "value" to value))
    }
}
