/*
 * Sends analytics events to OmegaSDKAdapter. trackKeyValue wraps one key and value into a
 * single-entry map and passes it to trackEvent, which forwards the id and the attributes
 * unchanged.
 */
package app.analytics

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter

object AnalyticsTracker {
    private val moduleTagKey = "key_module_tag"

    @JvmStatic
    fun getModuleTagKey(): String {
        return moduleTagKey
    }

    @JvmStatic
    fun trackKeyValue(id: String, key:String, value: String) {
        val attr: Map<String, String> = HashMap<String, String>().apply {
            put(key, value)
        }
        trackEvent(id, attr)
    }

    @JvmStatic
    fun trackEvent(id: String, value: Map<String, Any>) {
        OmegaSDKAdapter.trackEvent(id, value)
    }
}
