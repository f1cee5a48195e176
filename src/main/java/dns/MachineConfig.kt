/*
 * What the state machine manager is configured with: the mock-DNS flag, the name of the toggle
 * that holds the machine's settings (handed to DnsConfig), the reporter for its events and the
 * IP converter.
 */
package dns

import support.EventReporter
import support.IpConverter

class MachineConfig(
    private val mockDnsEnabled: Boolean,
    toggleName: String?,
    policy: netcommon.EventReporter?,
    private val ipConverter: IpConverter?
) {
    private val reporter: EventReporter? = policy?.let { EventReporter(it) }

    init {
        DnsConfig.toggleName = toggleName
    }

    fun isMockDnsEnabled(): Boolean = mockDnsEnabled

    fun getIpConverter(): IpConverter? = ipConverter

    fun getReporter(): EventReporter? = reporter
}
