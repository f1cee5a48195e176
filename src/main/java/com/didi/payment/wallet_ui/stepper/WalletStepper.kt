/*
 * Base stepper button that draws nothing itself: onDraw picks one of four empty hooks from
 * stepperType (1 subtract, anything else add) and isEnabled, and passes in the color to use, so
 * subclasses only supply the glyph. toLimit and toNormal switch isEnabled and trigger the redraw.
 */
package com.didi.payment.wallet_ui.stepper

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletThemeContainer
import com.didi.payment.wallet_ui.base.R

open class WalletStepper @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : WalletThemeContainer(context, attrs, defStyleAttr, defStyleRes) {

    @WalletStepperType
    open var stepperType: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Stored here with no redraw; a subclass that draws the value must override it to invalidate.
     */
    open var stepperValue: Int = 0

    init {
        // Both attributes default to 1 when absent, so a stepper with no XML attributes is a
        // subtract stepper with value 1.
        val typedArray = context.obtainStyledAttributes(attrs, com.didi.payment.wallet_ui.R.styleable.WalletStepper)

        @WalletStepperType
        val stepperType = typedArray.getInt(com.didi.payment.wallet_ui.R.styleable.WalletStepper_stepperType, 1)
        this.stepperType = stepperType

        this.stepperValue = typedArray.getInt(com.didi.payment.wallet_ui.R.styleable.WalletStepper_stepperValue, 1)

        // The typed array must be returned to the pool once both values are read.
        typedArray.recycle()

        // Marked clickable so the view handles touch and shows the pressed state.
        isClickable = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val enable = isEnabled

        // type 1 is the subtract stepper, anything else adds
        if (stepperType == 1) {
            if (enable) {
                // Enabled hooks get the theme's text color for this button level; disabled hooks
                // always get grey_3.
                drawNormalSub(canvas, localConfig.getEnableTextColor(this.btnLevel))
            } else {
                drawLimitSub(canvas, UiUtils.getColor(R.color.go_color_grey_3))
            }
        } else {
            if (enable) {
                drawNormalAdd(canvas, localConfig.getEnableTextColor(this.btnLevel))
            } else {
                drawLimitAdd(canvas, UiUtils.getColor(R.color.go_color_grey_3))
            }
        }
    }

    /**
     * 进入限制状态
     */
    open fun toLimit() {
        // Returns early when already disabled, so repeated calls cause no extra redraw.
        if (!isEnabled) {
            return
        }

        isEnabled = false
        invalidate()
    }

    /**
     * 进入正常状态
     */
    open fun toNormal() {
        if (isEnabled) {
            return
        }

        isEnabled = true
        invalidate()
    }

    /**
     * 当处于增加模式并且到达限制状态，绘制界面
     */
    open fun drawLimitAdd(canvas: Canvas, @ColorInt color: Int) {}

    /**
     * 当处于减少模式并且到达限制状态，绘制界面
     */
    open fun drawLimitSub(canvas: Canvas, @ColorInt color: Int) {}

    /**
     * 当处于增加模式并且正常状态，绘制界面
     */
    open fun drawNormalAdd(canvas: Canvas, @ColorInt color: Int) {}

    /**
     * 当处于减少模式并且正常状态，绘制界面
     */
    open fun drawNormalSub(canvas: Canvas, @ColorInt color: Int) {}
}
