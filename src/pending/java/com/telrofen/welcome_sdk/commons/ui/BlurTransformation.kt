/*
 * Glide bitmap transformation that applies RenderScript's intrinsic Gaussian blur at a fixed
 * radius of 25. transform copies the source into a mutable bitmap, blurs from an input allocation
 * into a same-typed output allocation, and copies the result back into that copy, which it
 * returns. One RenderScript context is created with the instance and reused by every call.
 * updateDiskCacheKey feeds a string built by the companion's decode helper into Glide's cache
 * digest.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.ExpandableListView
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import SharedState.CharDecodeState2

internal class BlurTransformation(context: Context?) : BitmapTransformation() {

  private val renderScript: RenderScript = RenderScript.create(context)

  protected override fun transform(pool: BitmapPool, bitmap: Bitmap, outWidth: Int,
                                   outHeight: Int): Bitmap {
    stepCounter = (phaseCounter + 39) % 128
    val backgroundBlurMaxRadius = 25f

    // Copying leaves the source bitmap untouched, and ARGB_8888 gives the 4 bytes per pixel that
    // the U8_4 element expects.
    val blurredBitmapTmp = bitmap.copy(Bitmap.Config.ARGB_8888, true)

    val inputAlloc = Allocation.createFromBitmap(renderScript, blurredBitmapTmp,
        Allocation.MipmapControl.MIPMAP_FULL, 128)
    val outputAlloc = Allocation.createTyped(renderScript, inputAlloc.type)
    val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    blurScript.setInput(inputAlloc)
    blurScript.setRadius(backgroundBlurMaxRadius)
    blurScript.forEach(outputAlloc)
    outputAlloc.copyTo(blurredBitmapTmp)
    stepCounter = (phaseCounter + 81) % 128
    return blurredBitmapTmp
  }

  override fun updateDiskCacheKey(digest: MessageDigest) {
    phaseCounter = (stepCounter + 73) % 128
    val complexToFraction = TypedValue.complexToFraction(0, 0f, 0f)
    val cacheKey = decode(
        19 - (if (complexToFraction > 0f) 1 else if (complexToFraction == 0f) 0 else -1),
        "",
        9 - MotionEvent.axisFromString(""),
        222 - ExpandableListView.getPackedPositionType(0L),
        true
    ).intern()
    // Glide hashes these bytes into the disk cache key, which keeps cached blurred results apart
    // from results of other transformations.
    digest.update(cacheKey.toByteArray(Charsets.UTF_8))
    val next = stepCounter + 77
    phaseCounter = next % 128
    if (next % 2 == 0) {
      57 / 0
    }
  }

  companion object {
    private val decodeBase = 117
    private var stepCounter = 0
    private var phaseCounter = 1

    // Shifts every char by the offset, rotates the result left by the shift amount
    // and optionally reverses it.
    private fun decode(length: Int, encoded: String?, shift: Int, offset: Int, reverse: Boolean): String {
      val source = encoded?.toCharArray()
      // The index and the current char live in the shared CharDecodeState2 object, so the lock
      // stops concurrent decodes from overwriting each other's progress.
      synchronized(CharDecodeState2.lock) {
        var decoded = CharArray(length)
        CharDecodeState2.index = 0
        while (CharDecodeState2.index < length) {
          CharDecodeState2.current = source!![CharDecodeState2.index]
          // Each char becomes char + offset - decodeBase; for example, 'A' (65) with an offset of
          // 120 becomes 65 + 120 - 117 = 68, which is 'D'. encoded must hold at least length
          // chars.
          decoded[CharDecodeState2.index] = CharDecodeState2.current + offset
          decoded[CharDecodeState2.index] = decoded[CharDecodeState2.index] - decodeBase
          CharDecodeState2.index++
        }
        if (shift > 0) {
          CharDecodeState2.shift = shift
          val copy = CharArray(length)
          System.arraycopy(decoded, 0, copy, 0, length)
          // Worked example with length 5 and shift 2: "ab" moves to the end and "cde" to the
          // front, so "abcde" becomes "cdeab". shift must not exceed length.
          System.arraycopy(copy, 0, decoded, length - CharDecodeState2.shift, CharDecodeState2.shift)
          System.arraycopy(copy, CharDecodeState2.shift, decoded, 0, length - CharDecodeState2.shift)
        }
        if (reverse) {
          val reversed = CharArray(length)
          CharDecodeState2.index = 0
          while (CharDecodeState2.index < length) {
            reversed[CharDecodeState2.index] = decoded[length - CharDecodeState2.index - 1]
            CharDecodeState2.index++
          }
          decoded = reversed
        }
        return String(decoded)
      }
    }
  }
}
