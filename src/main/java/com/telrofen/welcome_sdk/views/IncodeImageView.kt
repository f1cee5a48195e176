/*
 * Restyles an image view when it is built, provided the scan session has theming enabled, the XML
 * gave it the countdown animation background style, and a replacement for that style is
 * configured. The replacement is applied with Paris. Its tint is then read straight from that
 * style resource and set through ImageViewCompat.
 */
package com.telrofen.welcome_sdk.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import com.airbnb.paris.extensions.style
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R

@Keep
class IncodeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.style.onboard_sdk_ImageViewDefault
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        if (!isInEditMode) initCustomView(attrs)
    }

    private fun initCustomView(attrs: AttributeSet? = null) {
        if (IncodeWelcome.getInstance().getSessionProvider().getScanSession().isThemingEnabled()) {
            val configuration = IncodeWelcome.getInstance().getThemeProvider().getThemeConfiguration()

            val style = attrs?.getStyleAttribute()
            // Normal configuration
            if (style != null && style == R.style.onboard_sdk_CountdownAnimationBackground) {
                if (configuration.countdownAnimationBackgroundStyle != -1) {
                    // If we have a normal configuration, we set all the attributes, if not, we keep the current ones
                    style(configuration.countdownAnimationBackgroundStyle)
                    // This form of obtainStyledAttributes reads only the listed tint attribute
                    // from the style resource, so index 0 below holds that tint.
                    val tintArray: TypedArray = context.obtainStyledAttributes(
                        configuration.countdownAnimationBackgroundStyle,
                        intArrayOf(android.R.attr.tint)
                    )
                    // If the style defines no tint, getColorStateList returns null and any
                    // existing image tint is cleared.
                    ImageViewCompat.setImageTintList(this, tintArray.getColorStateList(0))
                    tintArray.recycle()
                }
            }
        }
    }

}
