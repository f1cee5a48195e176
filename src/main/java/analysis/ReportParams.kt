/*
 * Flattens a report tag, its level, an optional sub-tag and ExtraParams2 values into one map;
 * ftLevel is 600 unless it is passed in or changed later.
 */
package analysis

import util.StringUtils2

class ReportParams @JvmOverloads constructor(
    private val tag: String,
    private val subTag: String? = null,
    private val extras: ExtraParams2? = null,
    private var ftLevel: Int = 600
) {
    fun setFtLevel(level: Int) {
        ftLevel = level
    }

    fun toMap(): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("tag", tag)
            put("ft_level", ftLevel)
            // When StringUtils2.isNotEmpty rejects subTag, the sub_tag key is left out rather than
            // stored.
            if (StringUtils2.isNotEmpty(subTag)) {
                put("sub_tag", subTag)
            }
            extras?.let { putAll(it.toMap()) }
        }
    }
}
