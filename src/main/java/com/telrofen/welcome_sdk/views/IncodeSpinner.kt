/*
 * Applies the configured spinner style to an AppCompatSpinner when it is built, but only when the
 * scan session has theming enabled and a spinner style is set. Unlike the button and input views,
 * it ignores the XML style attribute, so every instance receives the same override.
 */
package com.telrofen.welcome_sdk.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatSpinner
import com.airbnb.paris.extensions.style
import com.telrofen.welcome_sdk.IncodeWelcome

/**
 * This view will automatically change all its attributes according to the spinner style
 * If we have defined custom styles for IncodeWelcome, it will use them
 */
@Keep
class IncodeSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.spinnerStyle
) : AppCompatSpinner(context, attrs, defStyleAttr) {

    init {
        // Skipped in the layout editor so previews never reach the IncodeWelcome singleton.
        if (!isInEditMode) initCustomView(attrs)
    }

    private fun initCustomView(attrs: AttributeSet? = null) {
        if (IncodeWelcome.getInstance().getSessionProvider().getScanSession().isThemingEnabled()) {
            val configuration = IncodeWelcome.getInstance().getThemeProvider().getThemeConfiguration()
            if (configuration.spinnerStyle != -1) {
                // If we have a normal configuration, we set all the attributes, if not, we keep the current ones
                style(configuration.spinnerStyle)
            }
        }
    }

}
