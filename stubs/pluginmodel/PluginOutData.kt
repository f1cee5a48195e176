/*
 * Stand-in for PluginOutData of the maker's IM library (absent): one plugin record an outside
 * caller stores on a message: the business and plugin ids, the session and message ids and the
 * plugin's data. Every field may be missing.
 */
package pluginmodel

data class PluginOutData(
    val businessId: Int? = null,
    val pluginId: Int? = null,
    val sId: Long? = null,
    val mId: Long? = null,
    val plugin: String? = null
)
