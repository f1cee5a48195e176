/*
 * Makes a view the anchor of a bubble by posting a show event to BubbleEventManager for the given
 * page. The event carries the view and its x and y, the bubble info, the arrow and margin options,
 * the log data and both click listeners. When no content view is given, a WalletRichInfoTipsView
 * is built from the info's rich text and icon URL.
 */
package com.didi.payment.wallet_ui.bubble

import android.view.View
import com.didi.payment.wallet_ui.bubble.content.WalletRichInfoTipsView
import com.didi.payment.wallet_ui.bubble.event.BubbleEvent
import com.didi.payment.wallet_ui.bubble.event.BubbleEventManager
import com.didi.payment.wallet_ui.tips.IContentView

fun View?.bindBubble(
    info: BubbleInfo?,
    bubblePage: String,
    bubbleTag: String = "",
    arrowTopMargin: Int = 0,
    tipsContent: IContentView? = null,
    topShow: Boolean = false,
    ySafeMargin: Boolean = true,
    arrowMid: Boolean = false,
    // 日志的其他参数，需要增加的参数放这里即可
    logData: Map<String, Any?>? = null,
    // 气泡点击事件
    tipsClickListener: View.OnClickListener? = null,
    // 气泡所在视图点击事件
    bubbleLayoutClickListener: View.OnClickListener? = null
) {
    // Returns early when there is no rich text or when the info is already marked hasBindView, so
    // each BubbleInfo is posted at most once.
    if (info == null || info.richInfo?.text.isNullOrEmpty() || info.hasBindView || this == null) {
        return
    }
    info.hasBindView = true
    // The event is built on a later turn of the view's message queue, so x and y are read then,
    // not at call time.
    this.post {
        BubbleEventManager.postBubbleShowEvent(
            bubblePage,
            BubbleEvent().apply {
                targetView = this@bindBubble
                this.bubbleTag = bubbleTag
                position = BubbleEvent.Position().apply {
                    x = this@bindBubble.x
                    y = this@bindBubble.y
                }
                this.isArrowMid = arrowMid
                this.arrowTopMargin = arrowTopMargin
                bubbleInfo = info
                this.tipsClickListener = tipsClickListener
                this.bubbleLayoutClickListener = bubbleLayoutClickListener
                this.tipsContent = tipsContent ?: WalletRichInfoTipsView(info.richInfo).apply {
                    imageUrl = info.iconUrl
                }
                // The flag is already set at call time, so a second call made before the block
                // runs stops at the check above.
                info.hasBindView = true
                this.ySafeMargin = ySafeMargin
                this.logData = logData
                this.topShow = topShow
            }
        )
    }
}
