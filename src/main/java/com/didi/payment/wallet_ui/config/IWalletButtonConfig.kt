/*
 * Supplies default sizing, typography and state colours for a WalletText button, keyed by a button
 * type and a colour level. configButton sets font weight and size, the measure-spec methods and
 * configPadding fix the button's box, and getCorner gives its radius. The enable, disable and
 * pressed methods return background drawables and text colours read from FintechButtonConfig.
 * Types 1 to 4 go from the largest button to the smallest; level 1 picks the first colour set and
 * any other level the second.
 */
package com.didi.payment.wallet_ui.config

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import androidx.annotation.ColorInt
import com.didi.payment.fintech.FintechButtonConfig
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletButtonLevel
import com.didi.payment.wallet_ui.WalletButtonType
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.WalletText

interface IWalletButtonConfig {


    fun configButton(
        btn: WalletText,
        @WalletButtonType type: Int
    ) {

        // Type 1 alone is extra-bold; every other type, unknown ones included, is bold.
        if (type == 1) {
            btn.setExtraBold()
        } else {
            btn.setBold()
        }
        btn.setSingleLine()
        btn.ellipsize = TextUtils.TruncateAt.END
        btn.gravity = Gravity.CENTER

        // An unknown type returns here after weight, single line and gravity are set, so its text
        // size is left unchanged.
        val textSize = when (type) {
            1 -> UiUtils.getDimen(R.dimen.go_font_size_48)
            2 -> UiUtils.getDimen(R.dimen.go_font_size_40)
            3 -> UiUtils.getDimen(R.dimen.go_font_size_36)
            4 -> UiUtils.getDimen(R.dimen.go_font_size_28)
            else -> return
        }

        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }


    fun getMeasureWidthSpec(@WalletButtonType type: Int, measureSpec: Int): Int {
        // Width is never constrained by type; the parent's spec passes through untouched.
        return measureSpec
    }


    fun getMeasureHeightSpec(@WalletButtonType type: Int, measureSpec: Int): Int {
        // A known type forces an EXACTLY height in dp, e.g. type 3 becomes 44 dp whatever the
        // parent offers; an unknown type keeps the incoming spec.
        val height = when (type) {
            1 -> dp2pxInt(60f)
            2 -> dp2pxInt(52f)
            3 -> dp2pxInt(44f)
            4 -> dp2pxInt(32f)
            else -> return measureSpec
        }
        return MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
    }

    fun configPadding(parent: View, @WalletButtonType type: Int) {
        val padding16 = dp2pxInt(16f)
        // Every type gets the same 16 dp horizontal padding and no vertical padding, since the
        // height comes from getMeasureHeightSpec.
        parent.setPadding(padding16, 0, padding16, 0)
    }


    fun getCorner(@WalletButtonType type: Int): Float {
        // Types 2 and 3 share the 32 radius; an unknown type gets 0, which gives square corners.
        return when (type) {
            1 -> UiUtils.getDimen(R.dimen.go_radius_40)
            2 -> UiUtils.getDimen(R.dimen.go_radius_32)
            3 -> UiUtils.getDimen(R.dimen.go_radius_32)
            4 -> UiUtils.getDimen(R.dimen.go_radius_24)
            else -> 0f
        }
    }

    fun getEnableBg(
        parent: View,
        @WalletButtonLevel level: Int
    ): Drawable {
        return if (level == 1) {
            ColorDrawable(FintechButtonConfig.firstEnableBgColor)
        } else {
            ColorDrawable(FintechButtonConfig.secondEnableBgColor)
        }
    }


    fun getDisableBg(
        parent: View,
        @WalletButtonLevel level: Int
    ): Drawable {
        // The disabled background ignores level, so both levels look the same when disabled.
        return ColorDrawable(FintechButtonConfig.unableBgColor)
    }


    fun getPressedBg(
        parent: View,
        @WalletButtonLevel level: Int
    ): Drawable {
        return if (level == 1) {
            ColorDrawable(FintechButtonConfig.firstPressedBgColor)
        } else {
            ColorDrawable(FintechButtonConfig.secondPressedBgColor)
        }
    }


    @ColorInt
    fun getEnableTextColor(
        @WalletButtonLevel level: Int
    ): Int {
        return if (level == 1) {
            FintechButtonConfig.firstEnableTextColor
        } else {
            FintechButtonConfig.secondEnableTextColor
        }
    }


    @ColorInt
    fun getDisableTextColor(
        @WalletButtonLevel level: Int
    ): Int {
        return FintechButtonConfig.unableTextColor

    }

    @ColorInt
    fun getPressedTextColor(
        @WalletButtonLevel level: Int
    ): Int {
        // These are the same colours getEnableTextColor returns, so the text colour does not
        // change on press.
        return if (level == 1) {
            FintechButtonConfig.firstEnableTextColor
        } else {
            FintechButtonConfig.secondEnableTextColor
        }

    }

}
