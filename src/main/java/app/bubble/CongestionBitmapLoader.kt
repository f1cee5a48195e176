/*
 * Draws map bubbles for congestion hints. loadBitmap finds the CongestionBitmapOpt for the given
 * overlay index and builds a FrameLayout from it. The layout has a nine-patch background and a
 * TextView with the description. It is then converted to a Bitmap. measureSize builds the same
 * layout and only measures it, so the reported size matches the drawn bitmap. Background assets
 * are cached by file name through the base loader.
 */
package app.bubble

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.hawaii.utils.BitmapUtil
import com.didi.map.base.bubble.BaseBubbleBitmapLoader
import com.didi.map.base.bubble.Bubble
import com.fenrano.navigation.utils.DisplayUtil

class CongestionBitmapLoader(context: Context) : BaseBubbleBitmapLoader(context) {

    private val tag: String = "CongestionBitmapLoader"

    private fun renderBitmap(bgFileName: String, description: CharSequence?, textColor: Int): Bitmap {
        return BitmapUtil.convertViewToBitmap(createLayout(bgFileName, description, textColor))
    }
    
    @SuppressLint("WrongConstant")
    private fun createLayout(bgFileName: String, description: CharSequence?, textColor: Int): FrameLayout {
        val rootLayoutParams = FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        rootLayoutParams.gravity = Gravity.CENTER
        val rootLayout = FrameLayout(context).apply {
            layoutParams = rootLayoutParams
        }
        // The cache is checked first. On a miss, the asset is loaded and cached. If both fail, the
        // background stays null.
        val bg = getCacheBitmap(bgFileName) ?: BitmapUtil.getBitmapFromAsset(context, bgFileName)?.apply { putCacheBitmap(bgFileName, this) }
        rootLayout.background = bg?.let { bm ->
            bm.apply {
                // The density is set to xxhdpi on the shared cached bitmap. The nine-patch
                // drawable is then rescaled to the screen's density with setTargetDensity.
                density = DisplayMetrics.DENSITY_XXHIGH
            }
            BitmapUtil.getNinePathDrawableFromBitmap(context, bm)?.apply {
                setTargetDensity(context.resources.displayMetrics.densityDpi)
            }
        }

        val tvLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT 
        )
        // Insets the text 8dp left and right and 6dp top and bottom, inside the background's
        // padding area.
        tvLayoutParams.setMargins(
            DisplayUtil.dpToPx(context, 8f),
            DisplayUtil.dpToPx(context, 6f),
            DisplayUtil.dpToPx(context, 8f),
            DisplayUtil.dpToPx(context, 6f)
        )
        val tvContent = TextView(context).apply {
            this.layoutParams = tvLayoutParams
            // Long descriptions wrap at 131dp, are capped at two lines, and end with an ellipsis.
            maxWidth = DisplayUtil.dpToPx(context, 131f)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            text = description
            setTextColor(textColor)
        }
        rootLayout.addView(tvContent)
        return rootLayout
    }

    fun measureSize(bgFileName: String, description: CharSequence?, textColor: Int = Color.parseColor("#333333")): Array<Int> {
        createLayout(bgFileName, description, textColor).apply {
            // UNSPECIFIED specs with size 0 let the wrap_content layout take its natural size.
            // layout() then fixes the bounds to that size.
            measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            layout(0, 0, measuredWidth, measuredHeight)
        }.let {
            // Returns [width, height] in pixels, for example [w, h] of the bitmap loadBitmap would
            // draw for the same inputs.
            return arrayOf(it.measuredWidth, it.measuredHeight)
        }
    }

    fun getTag(): String {
        return tag
    }

    override fun loadBitmap(bubble: Bubble?, index: Int): Bitmap? {
        // Returns null when the bubble is null, the index has no overlay rect, or its
        // resourcePaths is not a CongestionBitmapOpt.
        val opt = bubble?.getOverlayRect(index)?.resourcePaths as? CongestionBitmapOpt ?: return null
        return renderBitmap(opt.getBgFileName(), opt.getDescription(), opt.getTextColor())
    }

    override fun toString(): String {
        return tag
    }
}
