/*
 * Shows the arrow drawable tinted with the arrow_color attribute and moves any translucency from
 * the colour into the view's own alpha.
 */
package com.didiglobal.driver.core.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.didiglobal.driver.core.R

class DriverArrowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        setImageResource(R.drawable.global_driver_arrow)
        val a = context.obtainStyledAttributes(attrs, R.styleable.DriverArrowView)
        try {
            val arrowColor: Int
            // -1 is both the default and opaque white, so a white or unset attribute falls back to
            // parsing the string; an unset one gives null, which throws and is caught.
            if (a.getColor(R.styleable.DriverArrowView_arrow_color, -1) != -1) {
                arrowColor = a.getColor(R.styleable.DriverArrowView_arrow_color, -1)
            } else {
                arrowColor = Color.parseColor(a.getString(R.styleable.DriverArrowView_arrow_color))
            }
            val alpha = Color.alpha(arrowColor)
            if (alpha == 255) {
                setColorFilter(arrowColor)
            } else {
                // For 0x80FF0000 the alpha is 128, so the filter becomes opaque red and the view
                // alpha becomes 128/255, about 0.5.
                val rgbColorFilter = Color.rgb(
                    Color.red(arrowColor),
                    Color.green(arrowColor),
                    Color.blue(arrowColor)
                )
                setColorFilter(rgbColorFilter)
                setAlpha(alpha.toFloat() / 255)
            }
        } catch (e: Exception) {
            // an unparsable colour leaves the arrow as it is
        }
        a.recycle()
    }
}
