/*
 * Fills a WalletTips bubble from a BubbleRichInfo, with an optional round icon. build makes the
 * parent horizontal and vertically centered. When imageUrl is set, it adds a 64-unit icon loaded
 * through Glide, then a bold text view of at most two lines bound from richInfo. The text is
 * measured against the screen size first, so its width can be capped to what
 * WalletTips.maxContentWidth leaves after the icon and its margin.
 */
package com.didi.payment.wallet_ui.bubble.content

import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.bubble.BubbleRichInfo
import com.didi.payment.wallet_ui.tips.IContentView
import com.didi.payment.wallet_ui.tips.WalletTips
import kotlin.math.min

// 多种类型气泡内容呈现
class WalletRichInfoTipsView(private var richInfo: BubbleRichInfo) : IContentView {

    /**
     * Read only inside build, so it must be set before build runs for the icon to appear.
     */
    var imageUrl: String? = null

    override fun build(parent: WalletTips) {
        parent.orientation = LinearLayout.HORIZONTAL
        parent.gravity = Gravity.CENTER_VERTICAL
        val context = parent.context
        if (!imageUrl.isNullOrEmpty()) {
            val imageSize = UiUtils.intSize(64)
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                parent.addView(this, imageSize, imageSize)
            }.let {
                GlideUtils.loadCircleImage(
                    context,
                    imageUrl,
                    it
                )
            }
        }
        val textView: TextView = TextView(context).apply {
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            typeface = Typeface.DEFAULT_BOLD
            maxLines = 2
        }
        richInfo.bindTextView(textView, null)
        // AT_MOST with the screen size gives the text's natural width, which is used below to pick
        // both the width and the margins.
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(
                UiUtils.screenWidth,
                View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.makeMeasureSpec(
                UiUtils.screenHeight,
                View.MeasureSpec.AT_MOST
            )
        )
        val secondMargin = if (imageUrl.isNullOrEmpty()) 0 else UiUtils.intSize(16)
        val textWidth = textView.measuredWidth
        val maxContentWidth = WalletTips.maxContentWidth
        // For example, with an icon the text may use maxContentWidth minus 16 and 64 intSize
        // units, and without an icon it may use all of maxContentWidth.
        val maxTextWidth = maxContentWidth - secondMargin -
                if (imageUrl.isNullOrEmpty()) {
                    0
                } else {
                    UiUtils.intSize(64)
                }
        parent.addView(textView, ViewGroup.MarginLayoutParams(
            min(textWidth, maxTextWidth), ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = secondMargin
            // Text that fits keeps its measured width and gets 24 units above and below. Wider
            // text is cut to maxTextWidth, can run to two lines, and gets only 16.
            val margin = if (textWidth <= maxTextWidth) {
                UiUtils.intSize(24)
            } else {
                UiUtils.intSize(16)
            }
            bottomMargin = margin
            topMargin = margin
        })
    }

}
