/*
 * Turns a Bundle into a map of its extras (nested bundles become nested maps), for handing route
 * parameters to code that takes plain maps.
 */
package mapper

import android.os.Bundle

object BundleMapper {
    @JvmStatic
    fun toMap(bundle: Bundle?): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        if (bundle == null) {
            return map
        }
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            val value = bundle.get(key)
            map[key] = if (value is Bundle) toMap(value) else value
        }
        return map
    }
}
