/*
 * Pairs a host string with primary and backup string sets. Both sets can be reassigned or changed
 * in place.
 */
package hostip

data class HostIpResult(
    val host: String,
    var primaryList: MutableSet<String>,
    var backupList: MutableSet<String>
)
