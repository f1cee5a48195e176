/*
 * Debug hook of the state machine's DNS results: hosts listed in the SwitchConfig string
 * "mock_dns_hosts" get the "mock_dns_primary" and "mock_dns_backup" IPs (comma-separated). It
 * also keeps the PRIMARY state's latest failure times under "failure_record".
 */
package dns

import support.SwitchConfig

object DnsHookConfig {
    private fun list(key: String): MutableSet<String> =
        SwitchConfig.getString(key, "").split(',').map { it.trim() }.filter { it.isNotEmpty() }.toMutableSet()

    fun getHookHosts(): Set<String> = list("mock_dns_hosts")

    fun getPrimaryIps(): MutableSet<String> = list("mock_dns_primary")

    fun getBackupIps(): MutableSet<String> = list("mock_dns_backup")

    fun record(failures: String) {
        SwitchConfig.putString("failure_record", failures)
    }
}
