/*
 * Restyles an edit text when it is built, using the input styles configured on IncodeWelcome and
 * choosing among them by the library input style named in the XML layout. As with the button,
 * nothing happens unless the scan session has theming enabled. The XML style id selects one of six
 * configured overrides, each skipped when it is -1. Afterwards gravity and input type are read
 * again from the XML so layout values outlast the restyling. Only the Paris style is applied here,
 * with no separate text appearance step.
 */
package com.telrofen.welcome_sdk.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatEditText
import com.airbnb.paris.extensions.style
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R

/**
 * This edittext will automatically change all its attributes according to the input style
 * If we have defined custom styles for IncodeWelcome, it will use them
 */
@Keep
class IncodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        if (!isInEditMode) initCustomView(attrs)
    }

    private fun initCustomView(attrs: AttributeSet? = null) {
        if (IncodeWelcome.getInstance().getSessionProvider().getScanSession().isThemingEnabled()) {
            val configuration = IncodeWelcome.getInstance().getThemeProvider().getThemeConfiguration()
            // The value is 0 when the tag has no style attribute and null when attrs are absent.
            // Neither matches any id below, so an unstyled field gets no override.
            val style = attrs?.getStyleAttribute()
            // Normal configuration
            if (style == null || style != R.style.onboard_sdk_InputSpecial) {
                // Each level excludes one id, and its else branch applies the matching override.
                // For style="@style/onboard_sdk_InputSmall", the Special and Big checks pass, the
                // Small check fails, and inputSmallStyle is applied.
                if (style == null || style != R.style.onboard_sdk_InputBig) {
                    if (style == null || style != R.style.onboard_sdk_InputSmall) {
                        if (style == null || style != R.style.onboard_sdk_InputEditText) {
                            if (style == null || style != R.style.onboard_sdk_InputEditTextError) {
                                // The spinner input is the last case, and any other style id falls
                                // through unchanged.
                                if (style != null && style == R.style.onboard_sdk_InputSpinner) {
                                    if (configuration.inputSpinnerStyle != -1) {
                                        // If we have a normal configuration, we set all the attributes, if not, we keep the current ones
                                        style(configuration.inputSpinnerStyle)
                                    }
                                }
                            } else {
                                if (configuration.inputEditTextErrorStyle != -1) {
                                    style(configuration.inputEditTextErrorStyle)
                                }
                            }
                        } else {
                            if (configuration.inputEditTextStyle != -1) {
                                style(configuration.inputEditTextStyle)
                            }
                        }
                    } else {
                        if (configuration.inputSmallStyle != -1) {
                            style(configuration.inputSmallStyle)
                        }
                    }
                } else {
                    if (configuration.inputBigStyle != -1) {
                        style(configuration.inputBigStyle)
                    }
                }
            } else {
                if (configuration.inputSpecialStyle != -1) {
                    style(configuration.inputSpecialStyle)
                }
            }

            // Passing 0 for both default style arguments keeps the configured style out of the
            // array, so it carries only layout and theme values.
            val tintArray: TypedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.onboard_sdk_IncodeEditText,
                0,
                0
            )
            setXmlAttributes(tintArray)
        }
    }

    private fun setXmlAttributes(tintArray: TypedArray) {
        try {
            val gravity = tintArray.getInteger(R.styleable.onboard_sdk_IncodeEditText_android_gravity, -1)
            if (gravity >= 0) setGravity(gravity)
            // A zero result, whether the attribute is absent or set to none, leaves the input type
            // that the style produced.
            val inputType = tintArray.getInteger(R.styleable.onboard_sdk_IncodeEditText_android_inputType, 0)
            if (inputType != 0) setInputType(inputType)
        } finally {
            // Recycled in finally so the array is released even if a read throws.
            tintArray.recycle()
        }
    }
}
