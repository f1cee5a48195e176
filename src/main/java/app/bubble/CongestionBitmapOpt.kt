/*
 * Carries the inputs for one congestion bubble: background asset name, description and text color.
 * CongestionBitmapLoader reads these back. The bubble id and load tag go to the base class.
 */
package app.bubble

import com.didi.map.base.bubble.BaseBubbleBitmapOpt

data class CongestionBitmapOpt(
    private val bubbleId: Long,
    private val loadTag: String,
    private val bgFileName: String,
    private val description: CharSequence?,
    private val textColor: Int,
    private val value: String
) : BaseBubbleBitmapOpt(loadTag, bubbleId) {

    override fun getResourcePaths(): String {
        // Appends the current time in milliseconds, so the key changes on every call, even for
        // equal field values.
        return super.toString() + "congestion bitmap" + this.value + System.currentTimeMillis() + "|"
    }

    fun getBgFileName(): String {
        return bgFileName
    }

    fun getDescription(): CharSequence? {
        return description
    }

    fun getTextColor(): Int {
        return textColor
    }
}
