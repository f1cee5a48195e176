/*
 * Receives the bubble commands that BubbleEventManager posts to the observers of a page: show one
 * bubble, hide all, scroll them (all or one tag's group), pause shows while the page scrolls, and
 * push bubbles below a given screen position down by an offset.
 */
package com.didi.payment.wallet_ui.bubble

import com.didi.payment.wallet_ui.bubble.event.BubbleEvent

interface BubbleViewObserver {
    fun showBubbleView(event: BubbleEvent?)

    fun hideBubbleView()

    fun scrollBubbleView(i: Int, i2: Int, bubbleTag: String)

    fun scrollStateChange(isScrolling: Boolean)

    fun downOffsetBubble(offset: Int, offsetPos: Int, page: String)
}
