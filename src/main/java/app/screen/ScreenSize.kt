/*
 * Converts design-pixel sizes to device pixels, scaling by the shorter screen side so the result
 * does not depend on orientation. Both sides are read from the system display metrics once, when
 * the companion is initialised.
 */
package app.screen

import android.content.res.Resources

/**
 * 屏幕尺寸工具类
 * Screen Size Utility with UI Scaling
 *
 * - UI base design width: 750px
 * - Formula: systemPixel = designPixel * shortSide / 750
 */
class ScreenSize {

    companion object {
        /**
         * 设备短边（像素）
         * Short side of device in pixels
         */
        var shortSide: Int = minOf(
            Resources.getSystem().displayMetrics.widthPixels,
            Resources.getSystem().displayMetrics.heightPixels
        )
            private set

        /**
         * 设备长边（像素）
         * Long side of device in pixels
         */
        var longSide: Int = maxOf(
            Resources.getSystem().displayMetrics.widthPixels,
            Resources.getSystem().displayMetrics.heightPixels
        )
            private set

        /**
         * 50 设计像素对应的缩放值
         * Scaled unit value
         */
        private val fiftyUnit: Int = toScaled(50)

        /**
         * Multiplies before dividing so the only rounding is the final truncation, e.g. 50 design
         * px with a 1080 px short side gives 54000 / 750 = 72.
         */
        fun toScaled(dp: Int): Int {
            val scaledSide = dp * shortSide
            return scaledSide / 750
        }
    }
}
