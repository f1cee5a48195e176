/*
 * Lottie animation view of the SDK's tutorial layouts (their bindings look it up). It plays what
 * its layout gives it, like the served LottieAnimationView it extends.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

open class IncodeLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr)
