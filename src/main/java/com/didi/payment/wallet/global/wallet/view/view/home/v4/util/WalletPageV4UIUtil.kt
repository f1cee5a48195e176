/*
 * Helpers for the V4 wallet home: a highlight color, card sizes scaled from the screen width, a
 * rounded gradient background and reward text styling.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CardUtilsV4
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.visibilityOrGone

/**
 * 改版钱包UI交互
 */

fun getDefaultHighlightColor(): Int {
    val defaultHighlightColor = if (WalletCommonParamsUtil.isBrazilClient()) {
        ""
    } else ""
    return ColorsUtils.parseColor(defaultHighlightColor)
}

/**
 * Keeps a 686:ratio aspect on the padded width and truncates, so a width of 1048 px with ratio 240
 * gives 366.
 */
fun getRatioHeight(paddingHorizontal: Int = dp2pxInt(16f), ratio: Float = 240f) =
    (getRatioWidth(paddingHorizontal) * ratio / 686f).toInt()

/**
 * The screen width minus the padding on both sides.
 */
fun getRatioWidth(paddingHorizontal: Int = dp2pxInt(16f)) =
    UiUtils.getScreenWidth() - paddingHorizontal * 2

/**
 * 设置圆角渐变背景，radius 为空、小于 0 或 startColor 为空时不处理
 */
fun View.setBgGDBackground(radius: Float?, startColor: String?, endColor: String? = null) {
    // A radius of 0 still applies the gradient, with square corners.
    if (radius == null || radius < 0 || startColor.isNullOrEmpty()) return
    try {
        val drawable = GradientDrawable()
        CardUtilsV4.addGradientColor(drawable, startColor, endColor, Color.WHITE)
        drawable.cornerRadius = UIUtil.dp2pxF(radius)
        background = drawable
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }
}

/**
 * Sets the text in black at the given size in sp, 12 by default.
 */
fun TextView.setRewardText(text: String?, size: Float = 12f) {
    visibilityOrGone()
    this.text = text
    this.setTextColor(Color.BLACK)
    this.setTextSize(size)
}
