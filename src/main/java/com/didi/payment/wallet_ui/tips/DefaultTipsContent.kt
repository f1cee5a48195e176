/*
 * Builds a tip row inside a WalletTips: an optional round image followed by a bold white label of
 * at most two lines. Set imageRes or imageUrl before build runs, because they decide whether the
 * image is added. The label's width is capped so that the image, its gap and the label all fit
 * within WalletTips.maxContentWidth.
 */
package com.didi.payment.wallet_ui.tips

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.wallet_ui.UiUtils

class DefaultTipsContent @JvmOverloads constructor(tipContent: CharSequence = "") :
    IContentView {
    @DrawableRes
    var imageRes: Int = -1
    var imageUrl: String? = null
    private val tipContent: CharSequence

    init {
        this.tipContent = tipContent
    }

    override fun build(parent: WalletTips) {
        parent.orientation = LinearLayout.HORIZONTAL
        parent.gravity = Gravity.CENTER_VERTICAL

        val context = parent.context

        // The image is skipped only when imageRes is -1 and imageUrl is null or empty.
        val needShowImage = !(imageRes == -1 && TextUtils.isEmpty(imageUrl))
        val imageWidth = UiUtils.intSize(56)
        if (needShowImage) {
            val iv = AppCompatImageView(context)
            iv.setScaleType(ImageView.ScaleType.FIT_XY)
            parent.addView(iv, imageWidth, imageWidth)
            // A corner radius of half the side length makes the square image render as a circle.
            GlideUtils.loadRoundImageMix(context, imageRes, imageUrl, imageWidth / 2f, iv)
        }

        val tvTip = TextView(context)
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.floatSize(28))
        tvTip.setTextColor(Color.WHITE)
        tvTip.setEllipsize(TextUtils.TruncateAt.END)
        tvTip.setGravity(Gravity.LEFT)
        tvTip.setTypeface(Typeface.DEFAULT_BOLD)
        tvTip.includeFontPadding = false
        tvTip.maxLines = 2
        tvTip.setText(tipContent)
        // The AT_MOST screen bounds let the label report its natural width, which is then compared
        // with the limit.
        tvTip.measure(
            MeasureSpec.makeMeasureSpec(UiUtils.getScreenWidth(), MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(UiUtils.getScreenHeight(), MeasureSpec.AT_MOST)
        )
        val minMarginStart = if (needShowImage) UiUtils.intSize(24) else 0
        var tvWidth = tvTip.measuredWidth
        // For example, with an image this is maxContentWidth minus 24 minus 56 size units. Without
        // an image it is the full maxContentWidth.
        val limitWidth =
            WalletTips.maxContentWidth - minMarginStart - (if (needShowImage) imageWidth else 0)
        tvWidth = tvWidth.coerceAtMost(limitWidth)
        val lp = ViewGroup.MarginLayoutParams(tvWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.marginStart = minMarginStart
        // Smaller vertical margin when the text had to be narrowed to fit
        val margin = if (tvTip.measuredWidth > limitWidth) UiUtils.intSize(24) else UiUtils.intSize(32)
        lp.topMargin = margin
        lp.bottomMargin = margin
        parent.addView(tvTip, lp)
    }
}
