/*
 * Supplies risk-hint bubble bitmaps. Type 1 loads a single asset. Any other type loads two assets
 * and combines them. Each asset, and the combined result, is cached under a name-based key. The
 * final bitmap is adapted with MapUtil.adaptFromXhResource.
 */
package app.bubble

import android.content.Context
import android.graphics.Bitmap
import com.didi.hawaii.utils.BitmapUtil
import com.didi.map.alpha.adapt.MapUtil
import com.didi.map.base.bubble.BaseBubbleBitmapLoader
import com.didi.map.base.bubble.Bubble
import com.didi.map.common.MapAssets

class RiskHintBitmapLoader(context: Context) : BaseBubbleBitmapLoader(context) {
  private val tag: String = "RiskHintBitmapLoader"

  fun getTag(): String {
    return tag
  }

  override fun loadBitmap(bubble: Bubble?, index: Int): Bitmap? {
    // Returns null when the bubble is null, the index has no overlay rect, or its resourcePaths is
    // not a RiskHintBitmapOpt.
    val opt = bubble?.getOverlayRect(index)?.resourcePaths as? RiskHintBitmapOpt ?: return null

    var res: Bitmap? = null
    // type 1 uses a single bitmap; otherwise two bitmaps are combined
    if (opt.getBitmapType() == 1) {
      val fileName = opt.getFileName(0)

      res = getCacheBitmap(fileName) ?: MapAssets.bitmap(context, fileName)
          ?.apply { putCacheBitmap(fileName, this) }
    } else {
      val imgSrcFileName = opt.getFileName(0)
      val linkSrcFileName = opt.getFileName(1)
      val imgSrc = getCacheBitmap(imgSrcFileName) ?: MapAssets.bitmap(context, imgSrcFileName)
          ?.apply { putCacheBitmap(imgSrcFileName, this) }
      val linkSrc =
          getCacheBitmap(linkSrcFileName) ?: MapAssets.bitmap(context, linkSrcFileName)?.apply {
            putCacheBitmap(linkSrcFileName, this)
          }
      // If either asset fails to load, res stays null and null is returned.
      if (imgSrc != null && linkSrc != null) {
        // The combined result is cached under the two names joined together. For example, "a.png"
        // and "b.png" give "a.pngb.png". The same pair then reuses the combined bitmap.
        res = (imgSrcFileName + linkSrcFileName).run {
          getCacheBitmap(this) ?: BitmapUtil.combineBitmap(imgSrc, linkSrc)
              ?.apply { putCacheBitmap(this@run, this) }
        }
      }
    }
    return res?.let { MapUtil.adaptFromXhResource(it) }
  }

  override fun toString(): String {
    return tag
  }
}
