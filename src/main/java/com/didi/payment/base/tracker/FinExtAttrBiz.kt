/*
 * The "ext" tracking attributes that an entry link hands to a wallet page (a JSON object string,
 * e.g. {"resource_id":"r1","channel":"push"}). They are put into FinOmegaSDK's global ext
 * attributes, so every later fintech event carries them; a new ext replaces the attributes the
 * previous one put, unless the link says notClear. The banner clicked last adds its activity_id.
 */
package com.didi.payment.base.tracker

import org.json.JSONObject

class FinExtAttrBiz {

    /** resource_id of the last ext applied through this instance, or null. */
    var resourceId: String? = null

    /**
     * Replaces the ext attributes of the previous entry with those of ext; a non-empty scene is
     * kept as the entrance attribute.
     */
    @JvmOverloads
    fun updateExtAttrs2FinGlobalAttrs(ext: String?, scene: String? = null) {
        clearExtAttrs()
        val attrs = parse(ext)
        resourceId = attrs["resource_id"]?.toString()
        putExtAttrs(attrs)
        if (!scene.isNullOrEmpty()) {
            putExtAttr("entrance", scene)
        }
    }

    /** Adds the home page's own ext attributes on top of the current ones. */
    fun addHomeExt(homeExt: String?) {
        putExtAttrs(parse(homeExt))
    }

    companion object {
        private const val NOT_CLEAR = "1"

        /** The ext attributes in force, as put into FinOmegaSDK. */
        private val currentExtAttrs = LinkedHashMap<String, Any?>()

        /** Whether an entry with this notClear value may replace the ext attributes. */
        @JvmStatic
        fun needUpdateExt(notClear: String?): Boolean {
            return notClear.isNullOrEmpty() || notClear != NOT_CLEAR && notClear != "true"
        }

        /**
         * The ext attributes a page started by a link should carry: the link's own ext, or, with
         * notClear, the ones already in force (as a JSON object string).
         */
        @JvmStatic
        fun getFinGlobalExtWrapper(ext: String?, notClear: String?): String? {
            if (needUpdateExt(notClear)) {
                return ext
            }
            synchronized(currentExtAttrs) {
                return JSONObject(currentExtAttrs as Map<*, *>).toString()
            }
        }

        /**
         * The ext attributes the next page should carry: those in force, plus the activity id of
         * the entry tapped (when there is one), as a JSON object string.
         */
        @JvmStatic
        fun getNextPageExtV2(activityId: String?): String {
            synchronized(currentExtAttrs) {
                val json = JSONObject(currentExtAttrs as Map<*, *>)
                if (!activityId.isNullOrEmpty()) {
                    json.put("activity_id", activityId)
                }
                return json.toString()
            }
        }

        @JvmStatic
        fun updateActId2FinGlobalAttrs(activityId: String?) {
            putExtAttr("activity_id", activityId)
        }

        private fun parse(ext: String?): Map<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            if (ext.isNullOrEmpty()) return map
            try {
                val json = JSONObject(ext)
                json.keys().forEach { key -> map[key] = json.opt(key) }
            } catch (e: Exception) {
                // Not a JSON object: nothing to apply.
            }
            return map
        }

        private fun putExtAttrs(attrs: Map<String, Any?>) {
            attrs.forEach { (key, value) -> putExtAttr(key, value) }
        }

        private fun putExtAttr(key: String, value: Any?) {
            synchronized(currentExtAttrs) {
                if (value == null) currentExtAttrs.remove(key) else currentExtAttrs[key] = value
            }
            FinOmegaSDK.putFinGlobalExtAttrs(key, value)
        }

        private fun clearExtAttrs() {
            val keys = synchronized(currentExtAttrs) { ArrayList(currentExtAttrs.keys) }
            keys.forEach { putExtAttr(it, null) }
        }
    }
}
