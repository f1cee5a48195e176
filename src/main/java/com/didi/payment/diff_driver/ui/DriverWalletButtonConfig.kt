/*
 * Supplies the driver client's look for wallet buttons: text styling, fixed heights per button
 * type, rounded backgrounds and text colors for the enabled, pressed and disabled states. Every
 * color is picked once in the companion object from whether the app is the Brazil driver client,
 * and the keyboard and calendar configs read the same flag. Methods taking a button type (1–4) set
 * text size, padding and height. Methods taking a level treat 1 as a solid filled button and any
 * other value as a white or light button with a 1dp outline.
 */
package com.didi.payment.diff_driver.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.didi.drouter.annotation.Service
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.wallet_ui.WalletButtonLevel
import com.didi.payment.wallet_ui.WalletButtonType
import com.didi.payment.wallet_ui.config.IWalletButtonConfig
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.WalletText
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

@Service(function = [IWalletButtonConfig::class])
class DriverWalletButtonConfig : IWalletButtonConfig {
    /**
     * Companion values are computed once, on first access, so isBrazilClient and every color
     * derived from it stay fixed for the life of the process.
     */
    companion object {
        val isBrazilClient = WalletCommonParamsUtil.isBrazilDriverClient()
        /**
         * Radius in pixels, shared by all three background drawables and returned by getCorner for
         * every type.
         */
        val corner = dp2px(6f)
        @ColorInt
        val firstEnableTextColor: Int = if (isBrazilClient) Color.parseColor("#333333") else Color.WHITE
        @ColorInt
        val firstEnableBgColor: Int = if (isBrazilClient) Color.parseColor("#FFDD00") else Color.parseColor("#FF8040")
        @ColorInt
        val firstUnableTextColor: Int = if (isBrazilClient) Color.parseColor("#999999") else Color.WHITE
        @ColorInt
        val firstUnableBgColor: Int = if (isBrazilClient) Color.parseColor("#1A000000") else Color.parseColor("#CCCCCC")
        @ColorInt
        val secondEnableTextColor: Int = Color.parseColor("#666666")
        /**
         * Used both as the outline of a disabled non-primary button and as its text color.
         */
        val secondUnableBgColor: Int = Color.parseColor("#CCCCCC")
        val borderSize = dp2pxInt(1f)

        /**
         * The pressed colors below come from compositeColors(overlay, base), which lays this
         * overlay over the enabled color, so they follow the Brazil branch with no separate table.
         */
        @ColorInt
        val pressedForeBgColor: Int = Color.parseColor("#1A000000")
        @ColorInt
        val firstPressedTextColor = ColorUtils.compositeColors(pressedForeBgColor, firstEnableTextColor)
        @ColorInt
        val firstPressedBgColor = ColorUtils.compositeColors(pressedForeBgColor, firstEnableBgColor)
        @ColorInt
        val secondPressedTextColor = ColorUtils.compositeColors(pressedForeBgColor, Color.parseColor("#666666"))
        @ColorInt
        val secondPressedBgColor = Color.parseColor("#14000000")
    }

    /**
     * Applies shared text settings first, then type-specific size and side padding. Types outside
     * 1–4 get only the shared settings. Height is set apart from this, in getMeasureHeightSpec,
     * using the same type numbers.
     */
    override fun configButton(btn: WalletText, type: Int) {
        btn.setBold()
        btn.setSingleLine()
        btn.setEllipsize(TextUtils.TruncateAt.END)
        btn.setGravity(Gravity.CENTER)
        btn.setIncludeFontPadding(false)
        // Example: type 3 gets 16dp text and 20dp left and right padding; with
        // getMeasureHeightSpec it measures exactly 40dp high.
        when (type) {
            1, 2 -> {
                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
                dp2pxInt(20f).let { btn.setPadding(it, 0, it, 0) }
            }
            3 -> {
                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                dp2pxInt(20f).let { btn.setPadding(it, 0, it, 0) }
            }
            4 -> {
                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                dp2pxInt(16f).let { btn.setPadding(it, 0, it, 0) }
            }
        }
    }

    /**
     * Each call builds a new drawable. Level 1 gets a solid pressed fill, and any other level gets
     * the outline with a pressed fill behind it.
     */
    override fun getPressedBg(parent: View, @WalletButtonLevel type: Int): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadius = corner
            if (type == 1) {
                AssitHookUtil.setColor(this@apply, firstPressedBgColor)
            } else {
                // The outline uses the enabled text color, so border and label match.
                setStroke(borderSize, secondEnableTextColor)
                AssitHookUtil.setColor(this@apply, secondPressedBgColor)
            }
        }
    }

    override fun getEnableBg(parent: View, @WalletButtonLevel type: Int): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadius = corner
            if (type == 1) {
                AssitHookUtil.setColor(this@apply, firstEnableBgColor)
            } else {
                setStroke(borderSize, secondEnableTextColor)
                AssitHookUtil.setColor(this@apply, Color.WHITE)
            }
        }
    }

    override fun getDisableBg(parent: View, @WalletButtonLevel type: Int): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadius = corner
            if (type == 1) {
                AssitHookUtil.setColor(this@apply, firstUnableBgColor)
            } else {
                // A disabled outline takes the disabled color, while the fill stays white as in
                // the enabled state.
                setStroke(borderSize, secondUnableBgColor)
                AssitHookUtil.setColor(this@apply, Color.WHITE)
            }
        }
    }

    @ColorInt
    override fun getEnableTextColor(@WalletButtonLevel type: Int): Int {
        return if (type == 1)
            firstEnableTextColor
        else
            secondEnableTextColor
    }

    @ColorInt
    override fun getPressedTextColor(@WalletButtonLevel type: Int): Int {
        return if (type == 1)
            firstPressedTextColor
        else
            secondPressedTextColor
    }

    @ColorInt
    override fun getDisableTextColor(@WalletButtonLevel type: Int): Int {
        // A non-primary button's disabled text uses the same value as its disabled outline.
        return if (type == 1)
            firstUnableTextColor
        else
            secondUnableBgColor
    }

    override fun getMeasureWidthSpec(@WalletButtonType type: Int, measureSpec: Int): Int {
        return super.getMeasureWidthSpec(type, measureSpec)
    }

    /**
     * Forces an exact height for types 1–4 and returns the incoming spec unchanged for any other
     * type. Example: type 4 gives makeMeasureSpec(dp2pxInt(30f), EXACTLY), whatever the parent
     * offered.
     */
    override fun getMeasureHeightSpec(@WalletButtonType type: Int, measureSpec: Int): Int {
        var spec = measureSpec
        when (type) {
            1, 2 -> {
                spec = View.MeasureSpec.makeMeasureSpec(dp2pxInt(52f), View.MeasureSpec.EXACTLY)
            }
            3 -> {
                spec = View.MeasureSpec.makeMeasureSpec(dp2pxInt(40f), View.MeasureSpec.EXACTLY)
            }
            4 -> {
                spec = View.MeasureSpec.makeMeasureSpec(dp2pxInt(30f), View.MeasureSpec.EXACTLY)
            }
        }
        return spec
    }

    override fun configPadding(view: View, @WalletButtonType type: Int) {
        super.configPadding(view, type)
    }

    /**
     * Ignores the type, so every button gets the same 6dp radius as its backgrounds.
     */
    override fun getCorner(@WalletButtonType type: Int): Float {
        return corner
    }
}
