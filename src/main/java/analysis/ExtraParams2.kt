/*
 * Holds up to five optional strings and turns them into a map under the fixed keys key1 to key5.
 * Only values that pass StringUtils2.isNotEmpty are kept, and ReportParams merges the result into
 * its own map.
 */
package analysis

import util.StringUtils2

class ExtraParams2 @JvmOverloads constructor(
    private val value1: String? = null,
    private val value2: String? = null,
    private val value3: String? = null,
    private val value4: String? = null,
    private val value5: String? = null
) {
    /**
     * A new map is built on each call, in insertion order key1 to key5, so callers may change it
     * without affecting this object.
     */
    fun toMap(): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            if (StringUtils2.isNotEmpty(value1)) {
                put("key1", value1)
            }
            if (StringUtils2.isNotEmpty(value2)) {
                put("key2", value2)
            }
            if (StringUtils2.isNotEmpty(value3)) {
                put("key3", value3)
            }
            if (StringUtils2.isNotEmpty(value4)) {
                put("key4", value4)
            }
            if (StringUtils2.isNotEmpty(value5)) {
                put("key5", value5)
            }
        }
    }
}
