/*
 * Restyles a button when it is built, using the theme styles configured on IncodeWelcome and
 * choosing among them by the library button style that the XML layout gave it. The init block
 * calls initCustomView, which does nothing unless the current scan session has theming enabled.
 * When it is enabled, the method maps the XML style id to the matching configured style and
 * applies it both through Paris and as a text appearance. It then reads gravity again from the XML
 * so a value set in the layout survives the restyling. A configured value of -1 means no override,
 * and the button keeps what the XML and its default style gave it.
 */
package com.telrofen.welcome_sdk.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.TextViewCompat
import com.airbnb.paris.extensions.style
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R

/**
 * This button will automatically change all its attributes according to the button style
 * If we have defined custom styles for IncodeWelcome, it will use them
 */
@Keep
class IncodeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * Runs after the AppCompatButton constructor has already applied the XML attributes and the
     * default style, so anything set here overrides them.
     */
    init {
        // In the layout editor preview the IncodeWelcome singleton is never reached, and the
        // button renders from XML alone.
        if (!isInEditMode) initCustomView(attrs)
    }

    private fun initCustomView(attrs: AttributeSet? = null) {
        // This check guards everything below, including the gravity re-read, so with theming off
        // the button stays exactly as inflated.
        if (IncodeWelcome.getInstance().getSessionProvider().getScanSession().isThemingEnabled()) {
            val configuration = IncodeWelcome.getInstance().getThemeProvider().getThemeConfiguration()
            // getStyleAttribute yields the resource id from the XML style attribute, or 0 when the
            // tag has none. The value is null only when there are no attrs. Neither 0 nor null
            // equals any id below, so an unstyled button gets no configured style.
            val style = attrs?.getStyleAttribute()
            // Normal configuration
            if (style == null || style != R.style.onboard_sdk_ButtonPrimaryBig) {
                // Each nested level rules out one known style, and the else branch of the level
                // whose id matches applies that style's override. For
                // style="@style/onboard_sdk_ButtonSecondaryMedium", the three primary checks and
                // the SecondaryBig check pass, the SecondaryMedium check fails, and its else
                // branch applies buttonSecondaryMediumStyle.
                if (style == null || style != R.style.onboard_sdk_ButtonPrimaryMedium) {
                    if (style == null || style != R.style.onboard_sdk_ButtonPrimarySmall) {
                        if (style == null || style != R.style.onboard_sdk_ButtonSecondaryBig) {
                            if (style == null || style != R.style.onboard_sdk_ButtonSecondaryMedium) {
                                if (style == null || style != R.style.onboard_sdk_ButtonSecondarySmall) {
                                    if (style == null || style != R.style.onboard_sdk_ButtonTextBig) {
                                        if (style == null || style != R.style.onboard_sdk_ButtonTextMedium) {
                                            if (style == null || style != R.style.onboard_sdk_ButtonTextSmall) {
                                                // Reached only when the style is none of the ten ids
                                                // above. The manual capture help style is the one
                                                // case left, and every other style falls through
                                                // with no change.
                                                if (style == null || style != R.style.onboard_sdk_ButtonNeedHelp) {
                                                    // THIS SHOULD ONLY HAPPEN ON MANUAL CAPTURE
                                                    if (style != null && style == R.style.onboard_sdk_ButtonNeedHelpManualCapture) {
                                                        // -1 marks an override that is not set, and skipping
                                                        // both calls keeps the XML look.
                                                        if (configuration.buttonNeedHelpManualCaptureStyle != -1) {
                                                            // Paris applies the attributes of the whole style
                                                            // resource to this view.
                                                            style(configuration.buttonNeedHelpManualCaptureStyle)
                                                            // The same style resource is applied a second time
                                                            // as a text appearance so its text attributes reach
                                                            // the button's text.
                                                            TextViewCompat.setTextAppearance(
                                                                this,
                                                                configuration.buttonNeedHelpManualCaptureStyle
                                                            )
                                                        }
                                                    }
                                                } else {
                                                    // If we have a normal configuration, we set all the attributes, if not, we keep the current ones
                                                    if (configuration.buttonNeedHelpStyle != -1) {
                                                        style(configuration.buttonNeedHelpStyle)
                                                        TextViewCompat.setTextAppearance(
                                                            this,
                                                            configuration.buttonNeedHelpStyle
                                                        )
                                                    }
                                                }
                                            } else {
                                                if (configuration.buttonTextSmallStyle != -1) {
                                                    style(configuration.buttonTextSmallStyle)
                                                    TextViewCompat.setTextAppearance(
                                                        this,
                                                        configuration.buttonTextSmallStyle
                                                    )
                                                }
                                            }
                                        } else {
                                            if (configuration.buttonTextMediumStyle != -1) {
                                                style(configuration.buttonTextMediumStyle)
                                                TextViewCompat.setTextAppearance(
                                                    this,
                                                    configuration.buttonTextMediumStyle
                                                )
                                            }
                                        }
                                    } else {
                                        if (configuration.buttonTextBigStyle != -1) {
                                            style(configuration.buttonTextBigStyle)
                                            TextViewCompat.setTextAppearance(
                                                this,
                                                configuration.buttonTextBigStyle
                                            )
                                        }
                                    }
                                } else {
                                    if (configuration.buttonSecondarySmallStyle != -1) {
                                        style(configuration.buttonSecondarySmallStyle)
                                        TextViewCompat.setTextAppearance(
                                            this,
                                            configuration.buttonSecondarySmallStyle
                                        )
                                    }
                                }
                            } else {
                                if (configuration.buttonSecondaryMediumStyle != -1) {
                                    style(configuration.buttonSecondaryMediumStyle)
                                    TextViewCompat.setTextAppearance(
                                        this,
                                        configuration.buttonSecondaryMediumStyle
                                    )
                                }
                            }
                        } else {
                            if (configuration.buttonSecondaryBigStyle != -1) {
                                style(configuration.buttonSecondaryBigStyle)
                                TextViewCompat.setTextAppearance(
                                    this,
                                    configuration.buttonSecondaryBigStyle
                                )
                            }
                        }
                    } else {
                        // Every remaining branch follows the same pattern: the override is applied
                        // only when it is set, first as a style and then as a text appearance.
                        if (configuration.buttonPrimarySmallStyle != -1) {
                            style(configuration.buttonPrimarySmallStyle)
                            TextViewCompat.setTextAppearance(
                                this,
                                configuration.buttonPrimarySmallStyle
                            )
                        }
                    }
                } else {
                    if (configuration.buttonPrimaryMediumStyle != -1) {
                        style(configuration.buttonPrimaryMediumStyle)
                        TextViewCompat.setTextAppearance(
                            this,
                            configuration.buttonPrimaryMediumStyle
                        )
                    }
                }
            } else {
                // Primary big is the outermost case, and only an exact match on
                // onboard_sdk_ButtonPrimaryBig lands here.
                if (configuration.buttonPrimaryBigStyle != -1) {
                    style(configuration.buttonPrimaryBigStyle)
                    TextViewCompat.setTextAppearance(this, configuration.buttonPrimaryBigStyle)
                }
            }

            // With the default style attribute and resource both 0, the array holds only values
            // from the XML attrs and the theme, not from the default or configured styles.
            val tintArray: TypedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.onboard_sdk_IncodeButton,
                0,
                0
            )
            // Runs after the restyling so that gravity from the layout is set last and overrides
            // gravity coming from the configured style.
            setXmlAttributes(tintArray)
        }
    }

    /**
     * Takes ownership of the array and always recycles it, even if a read throws.
     */
    private fun setXmlAttributes(tintArray: TypedArray) {
        try {
            // Gravity constants are non-negative flags, so the -1 default marks an absent
            // attribute and leaves the current gravity untouched.
            val gravity = tintArray.getInteger(R.styleable.onboard_sdk_IncodeButton_android_gravity, -1)
            if (gravity >= 0) setGravity(gravity)
        } finally {
            tintArray.recycle()
        }
    }

}
