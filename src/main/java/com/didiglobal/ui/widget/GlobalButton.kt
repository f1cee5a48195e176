/*
 * A button view whose background is either a rounded ripple shape generated from a custom color
 * and corner radius, or one of four fixed style drawables picked by style index and night mode.
 * The constructor sets text, padding and font defaults when built without XML attributes. When
 * built from XML, it reads the color and radius and builds the generated background.
 * hasCustomColor records which kind of background is current, and setButtonRadius uses it to
 * decide between rebuilding the background and editing the corners of the existing one.
 */
package com.didiglobal.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import com.didiglobal.ui.R
import com.didiglobal.ui.dpToPx
import com.didiglobal.ui.text.GlobalBaseButton
import theme2.ThemeResolver

open class GlobalButton : GlobalBaseButton {

    /**
     * Set by setButtonColor and the XML constructor, cleared by the style setters; setButtonRadius
     * branches on it.
     */
    private var hasCustomColor = false
    /**
     * Pixel radius used by every generated shape and every patched layer.
     */
    private var cornerRadius: Float = 0.toFloat()
    /**
     * Enabled-state fill for the generated background; stays 0 when built without attributes.
     */
    private var buttonColor: Int = 0

    @JvmOverloads
    constructor(_context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(_context, attrs, defStyleAttr) {
        // Theme value is read first so the XML radius can override it, while the no-attrs branch
        // keeps it.
        cornerRadius = ThemeResolver.getDimension(context.applicationContext, R.attr.global_driver_button_corner)

        if (attrs == null) {
            setGravity(Gravity.CENTER)
            setTextSize(18f)
            // Calling super skips any setPadding override in subclasses, so the 20dp side padding
            // always reaches the base view.
            super.setPadding(dpToPx(20f), 0, dpToPx(20f), 0)
            super.setFont(0)
            super.setFontStyle(32)
        } else {
            val array = context.obtainStyledAttributes(attrs, R.styleable.GlobalButton)

            // -1 is the fallback when gdui_buttonColor is absent; this branch still generates a
            // background with that fill.
            buttonColor = array.getColor(R.styleable.GlobalButton_gdui_buttonColor, -1)
            cornerRadius = array.getDimension(R.styleable.GlobalButton_gdui_buttonRadius, cornerRadius)

            hasCustomColor = true
            applyBackground()

            // Recycled only after both attributes are read; reading the array after this is not
            // allowed.
            array.recycle()
        }

        // Runs on both constructor paths: the text shrinks from 18sp to 8sp in 2sp steps to fit
        // the view.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8, 18, 2, TypedValue.COMPLEX_UNIT_SP)
    }

    /**
     * 创建纯色的按钮背景
     */
    private fun createRippleBackground(): Drawable {
        // The enabled layer captures cornerRadius and buttonColor at build time, so later changes
        // need a rebuild or a radius patch.
        val normalDrawable = GradientDrawable()
        normalDrawable.shape = GradientDrawable.RECTANGLE
        normalDrawable.cornerRadius = cornerRadius
        AssitHookUtil.setColor(normalDrawable, buttonColor)

        val disableDrawable = GradientDrawable()
        disableDrawable.shape = GradientDrawable.RECTANGLE
        disableDrawable.cornerRadius = cornerRadius
        // The disabled layer ignores buttonColor and always uses the light gray resource color.
        AssitHookUtil.setColor(disableDrawable, ContextCompat.getColor(context.applicationContext, R.color.driver_color_common_light_gray))

        val pressedColor = ContextCompat.getColor(context.applicationContext, R.color.driver_color_common_button_press_mask)

        val rippleColor = ColorStateList.valueOf(pressedColor)

        val content = StateListDrawable()
        // The minus sign negates the state, so this entry matches only when the view is disabled.
        content.addState(intArrayOf(-android.R.attr.state_enabled), disableDrawable)
        content.addState(intArrayOf(android.R.attr.state_enabled), normalDrawable)

        // With a null mask the ripple is clipped to the content; the content has no
        // R.id.ripple_drawable_content id, so updateRippleRadius cannot find it here.
        return RippleDrawable(rippleColor, content, null)
    }

    /**
     * 更新水波纹的 radius
     */
    private fun updateRippleRadius() {
        // Acts only on a background that is a RippleDrawable; any other background is left as is.
        val ripple = background

        if (ripple is RippleDrawable) {
            // RippleDrawable extends LayerDrawable, so this cast always succeeds after the type
            // check.
            val rippleDrawable = ripple as LayerDrawable

            // findDrawableByLayerId returns null when no layer has the id, and applyCornerRadius
            // then does nothing.
            applyCornerRadius(rippleDrawable.findDrawableByLayerId(android.R.id.mask))

            val id = R.id.ripple_drawable_content
            applyCornerRadius(rippleDrawable.findDrawableByLayerId(id))
        }
    }

    /**
     * Recurses into state-list children, so nested shapes get the radius too; null and other
     * drawable types are skipped.
     */
    private fun applyCornerRadius(drawable: Drawable?) {
        if (drawable is GradientDrawable) {
            drawable.cornerRadius = cornerRadius
        } else if (drawable is StateListDrawable) {
            val constantState = drawable.constantState
            if (constantState is DrawableContainer.DrawableContainerState) {
                val drawableContainerState = constantState as DrawableContainer.DrawableContainerState
                // Null slots in this array match neither type check and are skipped by the
                // recursive call.
                val children = drawableContainerState.children
                for (d in children) {
                    applyCornerRadius(d)
                }
            }
        }
    }

    private fun applyBackground() {
        // Replaces the whole background, discarding any style drawable set earlier.
        background = createRippleBackground()
    }

    /**
     * 设置按钮样式为主要按钮
     */
    private fun setMainButtonStyle(nightMode: Boolean) {
        // The style helpers set text color and background from resources only; cornerRadius and
        // buttonColor are not used.
        if (nightMode) {
            setTextColor(AppCompatResources.getColorStateList(context.applicationContext, R.color.global_driver_main_button_text_color_dark))
            setBackgroundResource(R.drawable.global_driver_main_button_bg_dart)
        } else {
            setTextColor(AppCompatResources.getColorStateList(context.applicationContext, R.color.global_driver_main_button_text_color))
            setBackgroundResource(R.drawable.global_driver_main_button_bg)
        }
    }

    /**
     * 设置按钮样式为次要按钮
     */
    private fun setSubButtonStyle(nightMode: Boolean) {
        if (nightMode) {
            setTextColor(AppCompatResources.getColorStateList(context.applicationContext, R.color.global_driver_sub_button_text_color_dark))
            setBackgroundResource(R.drawable.global_driver_sub_button_bg_dark)
        } else {
            setTextColor(AppCompatResources.getColorStateList(context.applicationContext, R.color.global_driver_sub_button_text_color))
            setBackgroundResource(R.drawable.global_driver_sub_button_bg)
        }
    }

    /**
     * 设置按钮样式为警示实心按钮
     */
    private fun setWarningSolidButtonStyle(nightMode: Boolean) {
        if (nightMode) {
            setTextColor(AppCompatResources.getColorStateList(context.applicationContext, R.color.global_driver_warning_solid_button_text_color_dark))
            setBackgroundResource(R.drawable.global_driver_warning_solid_button_bg_dark)
        } else {
            setTextColor(AppCompatResources.getColorStateList(context.applicationContext, R.color.global_driver_warning_solid_button_text_color))
            setBackgroundResource(R.drawable.global_driver_warning_solid_button_bg)
        }
    }

    /**
     * 设置按钮样式为描边按钮
     */
    private fun setWarningStrokeButtonStyle(nightMode: Boolean) {
        if (nightMode) {
            setTextColor(AppCompatResources.getColorStateList(context.applicationContext, R.color.global_driver_warning_stroke_button_text_color_dark))
            setBackgroundResource(R.drawable.global_driver_warning_stroke_button_bg_dark)
        } else {
            setTextColor(AppCompatResources.getColorStateList(context, R.color.global_driver_warning_stroke_button_text_color))
            setBackgroundResource(R.drawable.global_driver_warning_stroke_button_bg)
        }
    }

    /**
     * 设置按钮颜色
     */
    fun setButtonColor(@ColorInt color: Int) {
        // Set before rebuilding so a later setButtonRadius rebuilds this generated background
        // instead of patching layers.
        hasCustomColor = true
        buttonColor = color
        applyBackground()
    }

    /**
     * 设置按钮颜色
     */
    fun setButtonColorRes(@ColorRes res: Int) {
        // Resolves the resource to a color int, then follows the same path as setButtonColor.
        setButtonColor(ContextCompat.getColor(context.applicationContext, res))
    }

    /**
     * 设置按钮圆角
     */
    fun setButtonRadius(radius: Float) {
        // -1f means keep the current radius, for example when a caller passes through a missing
        // dimension.
        if (radius == -1f) return

        cornerRadius = radius

        // Example: after setButtonColor(red), setButtonRadius(12f) builds a new ripple with 12px
        // corners, because the generated content has no id to patch.
        if (hasCustomColor) {
            applyBackground()
        } else {
            updateRippleRadius()
        }
    }

    /**
     * 设置按钮样式
     */
    fun setButtonStyle(style: Int) {
        // The style background replaces the generated one, so setButtonRadius now patches the
        // resource layers.
        hasCustomColor = false

        // Values outside 0..3 match no branch, leaving the text color and background unchanged.
        when (style) {
            0 -> setMainButtonStyle(false)
            1 -> setSubButtonStyle(false)
            2 -> setWarningSolidButtonStyle(false)
            3 -> setWarningStrokeButtonStyle(false)
        }
    }

    /**
     * 设置适配黑夜模式的按钮样式
     */
    fun setButtonStyleNightMode(nightMode: Boolean, style: Int) {
        // The style background replaces the generated one, so setButtonRadius now patches the
        // resource layers.
        hasCustomColor = false
        when (style) {
            0 -> setMainButtonStyle(nightMode)
            1 -> setSubButtonStyle(nightMode)
            2 -> setWarningSolidButtonStyle(nightMode)
            3 -> setWarningStrokeButtonStyle(nightMode)
        }
    }

    companion object
}
