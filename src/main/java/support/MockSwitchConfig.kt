/*
 * Debug switch that turns a connect success from one IP source ("primary_ip" or "backup_ip")
 * into a failure while mock DNS is on: the SwitchConfig switch "mock_fail_<source>".
 */
package support

object MockSwitchConfig {
    @JvmStatic
    fun shouldMockFailure(source: String): Boolean = SwitchConfig.getBoolean("mock_fail_$source", false)
}
