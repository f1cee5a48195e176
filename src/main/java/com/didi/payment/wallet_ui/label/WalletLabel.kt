/*
 * These top-level helpers style views as small badges. Each one replaces the view's background
 * with a new GradientDrawable and fills it with a colour through AssitHookUtil.setColor. Every
 * helper returns at once when the target is null, so callers can pass views that may be absent.
 * toNumTip also applies text styling and caps the count it shows.
 */
package com.didi.payment.wallet_ui.label

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.text.WalletText
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

fun toPointTip(
    view: View?,
    height: Int = dp2pxInt(10f),
    cornerRadius: Float = dp2px(5f),
    @ColorInt color: Int = UiUtils.getColor(R.color.go_color_orange_6)
) {
    if (view == null) return
    // Existing layout params are reused when present, so their other fields survive. Only width
    // and height are overwritten, both set to height, which makes a square. With the defaults
    // (10dp side, 5dp radius) the square renders as a circle.
    val l = view.layoutParams ?: ViewGroup.LayoutParams(height, height)
    view.layoutParams = l.apply {
        this.height = height
        this.width = height
    }
    view.background = GradientDrawable().also { d ->
        d.cornerRadius = cornerRadius
        AssitHookUtil.setColor(d, color)
    }
}

fun WalletText?.toNumTip(
    tipText: CharSequence? = null,
    @ColorInt textColor: Int = Color.WHITE,
    textSize: Float = dp2px(10f),
    @ColorInt bgColor: Int = UiUtils.getColor(R.color.go_color_orange_6),
    paddingH: Int = dp2pxInt(6f),
    paddingV: Int = dp2pxInt(2f),
    cornerRadius: Float = dp2px(8f),
    maxCount: Int = 2,
    maxTipText: CharSequence? = "99+"
) {
    if (this == null) return
    setBold()
    setTextColor(textColor)
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    setPadding(paddingH, paddingV, paddingH, paddingV)
    background = GradientDrawable().also { d ->
        d.cornerRadius = cornerRadius
        AssitHookUtil.setColor(d, bgColor)
    }
    if (!tipText.isNullOrEmpty()) {
        // The cap counts characters, not the numeric value. With maxCount 2, "7" and "42" show as
        // given, while "100" becomes "99+".
        text = if (tipText.length > maxCount) maxTipText else tipText
    } else {
        // When no tipText is passed, the view keeps its current text, which is replaced by
        // maxTipText only if it is longer than maxCount.
        if ((text?.length ?: 0) > maxCount) text = maxTipText
    }
    if (this.text.length == 1) requestLayout()
}


fun setCustomTipBg(view: View?, r: Float = dp2px(8f), @ColorInt color: Int = UiUtils.getColor(R.color.go_color_orange_6)) {
    if (view == null) return
    view.background = GradientDrawable().also { d -> d.cornerRadius = r
        AssitHookUtil.setColor(d, color)
    }
}

fun setLabelBg(view: View?, @ColorInt color: Int, tl_tr: Float = dp2px(3f), br_bl: Float = dp2px(9f)) {
    if (view == null) return
    view.background = GradientDrawable().also { d ->
        d.cornerRadii = floatArrayOf(tl_tr, tl_tr, tl_tr, tl_tr, br_bl, br_bl, br_bl, br_bl)
        AssitHookUtil.setColor(d, color)
    }
}
