/*
 * Carries everything one bubble needs: the anchored view, the tips content, an optional explicit
 * position, arrow and margin flags, click listeners and log data. It travels as one object through
 * BubbleEventManager.postBubbleShowEvent to every observer of a page.
 */
package com.didi.payment.wallet_ui.bubble.event

import android.view.View
import com.didi.payment.wallet_ui.bubble.BubbleInfo
import com.didi.payment.wallet_ui.tips.IContentView

class BubbleEvent {
    lateinit var targetView: View//target view
    lateinit var tipsContent: IContentView//show tips content and background
    var position: Position? = null
    var arrowTopMargin = 0// up mask arrow topmargin
    var ySafeMargin = true//y minValue validate
    var topShow = false//is show the top

    var bubbleInfo: BubbleInfo? = null//bubble info
    var isArrowMid = false

    var bubbleTag = ""

    var tipsClickListener: View.OnClickListener? = null

    var logData: Map<String, Any?>? = null

    var bubbleLayoutClickListener: View.OnClickListener? = null

    /**
     * x and y start at 0f; position itself stays null until assigned.
     */
    class Position {
        var x = 0f
        var y = 0f
    }
}
