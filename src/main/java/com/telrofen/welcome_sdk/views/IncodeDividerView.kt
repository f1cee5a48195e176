/*
 * Applies the configured divider style from IncodeWelcome's theme configuration to a plain View
 * when it is built. Unlike the button and input views, it applies the style whatever style the XML
 * gave, and reads the configuration before checking whether theming is enabled.
 */
package com.telrofen.welcome_sdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import com.airbnb.paris.extensions.style
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R

/**
 * This view will automatically change all its attributes according to the divider style
 * If we have defined custom styles for IncodeWelcome, it will use them
 */
@Keep
class IncodeDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.style.onboard_sdk_Divider
) : View(context, attrs, defStyleAttr) {

    init {
        // Skipped in the layout editor so the preview renders from XML without reaching the SDK
        // singleton.
        if (!isInEditMode) initCustomView(attrs)
    }

    private fun initCustomView(attrs: AttributeSet? = null) {
        val configuration = IncodeWelcome.getInstance().getThemeProvider().getThemeConfiguration()
        val scanSession = IncodeWelcome.getInstance().getSessionProvider().getScanSession()
        // If there is no configuration, let the original styles on the xml
        if (configuration.dividerStyle != -1 && scanSession.isThemingEnabled()) {
            // Paris replaces attributes that came from the XML and from the default style.
            style(configuration.dividerStyle)
        }
    }
}
