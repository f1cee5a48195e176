/*
 * Text view of the SDK's layouts. Its sibling views (IncodeButton, IncodeEditText, ...) restyle
 * themselves from the theme configured on IncodeWelcome only when the scan session has theming
 * enabled; this build's session offers no theming, so the text keeps the look its layout gives it.
 */
package com.telrofen.welcome_sdk.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView

@Keep
open class IncodeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
