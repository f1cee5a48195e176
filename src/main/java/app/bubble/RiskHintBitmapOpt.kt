/*
 * Describes one risk-hint bubble. A bitmapType of 1 selects the loader's single-asset path; any
 * other value selects the combined path. The resource key appends value and the current time.
 */
package app.bubble

import com.didi.map.base.bubble.BaseBubbleBitmapOpt

data class RiskHintBitmapOpt(
  private val bubbleId: Long,
  private val loadTag: String,
  private val bitmapType: Int,
  private val value: String
) : BaseBubbleBitmapOpt(loadTag, bubbleId) {

  override fun getResourcePaths(): String {
    return super.toString() + "risk hint bitmap" + this.value + System.currentTimeMillis() + "|"
  }

  fun getBitmapType(): Int {
    return bitmapType
  }
}
