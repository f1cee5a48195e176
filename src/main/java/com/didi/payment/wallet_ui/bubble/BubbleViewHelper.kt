/*
 * Builds tip views from bubble events and wraps each in its own container inside the host layout.
 * It registers each container for scrolling and positions it after layout. It then records a show,
 * and it handles taps on the tip and on the host. init must run first, because createTipsView and
 * handleBubbleTouchEvent read the margins, corner size, image flag and touch mode it sets.
 */
package com.didi.payment.wallet_ui.bubble

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.FrameLayout.LayoutParams
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.bubble.event.BubbleEvent
import com.didi.payment.wallet_ui.tips.WalletTips
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class BubbleViewHelper(private val bubbleFrameLayout : ViewGroup) {
    private var mTipArrowMargin = 0
    /**
     * Stays null until init; only true turns on tap detection on the host.
     */
    private var bubbleTouchShow : Boolean? = null
    private var bubbleBgCorner = 0
    private var hasImage = true

    /**
     * Collected from each event's layout listener and never removed; every bubble click runs all
     * of them.
     */
    private val mListLayoutClick = mutableListOf<OnClickListener>()

    /**
     * Events with an empty tag are not grouped; a tag's list is created on first use and gains one
     * container per call.
     */
    private fun addHorizontalScrollList(tipsView: WalletTips?, event: BubbleEvent, targetView: ViewGroup, list: MutableMap<String, MutableList<ViewGroup>>) {
        if (tipsView == null || event.bubbleTag.isEmpty()) {
            return
        }
        var tempList = list[event.bubbleTag]
        if (tempList == null) {
            tempList = mutableListOf()
            list[event.bubbleTag] = tempList
        }
        tempList.add(targetView)
    }

    /**
     * Runs every collected listener, then hides the host when it is a BubbleFrameLayout, which
     * removes all bubbles.
     */
    private fun handleBubbleClick(it: View) {
        mListLayoutClick.forEach { listener ->
            listener.onClick(it)
        }
        (bubbleFrameLayout as? BubbleFrameLayout)?.hideBubbleView()
    }

    fun createTipsView(event: BubbleEvent, mTipsHorizontalMap: MutableMap<String, MutableList<ViewGroup>>, mTipsAllBubbleView: MutableList<View>): View {
        val config = WalletTips.ConfigBuilder(event.tipsContent).apply {
            bgColor = event.bubbleInfo?.bgColor?.let {
                // A missing or empty colour falls back to a dark colour with alpha 204 of 255,
                // about 80% opaque; Color.parseColor throws on a string it cannot parse.
                if (it.isNotEmpty()) Color.parseColor(it) else Color.argb(204, 14, 29, 42)
            } ?: Color.argb(204, 14, 29, 42)
            if(hasImage) {
                this.tipsLeftMargin = UiUtils.intSize(10)
            }
            this.safeCornerLength = bubbleBgCorner
            // A zero margin in the event means the layout's default margin is used.
            tipArrowMargin = if (event.arrowTopMargin == 0) this@BubbleViewHelper.mTipArrowMargin else event.arrowTopMargin
            topShow = event.topShow
            ySafeMargin = event.ySafeMargin
        }
        val tipsView = config.build(event.targetView).also {
            // Each tip gets its own container so that scrolling and offsetting move tips one by
            // one.
            val tipContainer = FrameLayout(bubbleFrameLayout.context)
            tipContainer.addView(it, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))

            bubbleFrameLayout.addView(tipContainer)
            mTipsAllBubbleView.add(tipContainer)

            addHorizontalScrollList(it, event, tipContainer, mTipsHorizontalMap)

            // Posted so the tip has a measured width. A centred arrow uses width/2 − corner +
            // arrowWidth/2, so width 200, corner 15 and arrow 12 give 91.
            it.post {
                event.run {
                    if (isArrowMid) {
                        config.arrowLeft = true
                        config.arrowOffsetStart = (it.width / 2 - config.tipCorner + config.tipArrowWidth / 2)
                    }
                }
                WalletTips.handleTipsViewPosition(it, config, event.targetView, tipContainer)

                // Reveals the host that showBubbleView left INVISIBLE.
                bubbleFrameLayout.visibility = View.VISIBLE

                val map = mutableMapOf<String, Any?>()

                event.bubbleInfo?.logData?.let { data-> map.putAll(data) }

                // Merged after the bubbleInfo data, so the event's value wins when a key appears
                // in both.
                event.logData?.let { data-> map.putAll(data) }

                FinOmegaSDK.trackEvent("fin_wallet_bubble_sw", map)
            }
        }
        return tipsView
    }

    fun handleBubbleTouchEvent(bubbleEvent: BubbleEvent, tipsView: View, targetView: View) {
        // The tip consumes all its touches. Down hides it at once. Up runs the tip listener,
        // clicks the target, records the click and then hides every bubble.
        tipsView.setOnTouchListener { _, action ->
            when (action.action) {
                MotionEvent.ACTION_DOWN -> {
                    tipsView.visibility = View.GONE
                }
                MotionEvent.ACTION_UP -> {
                    bubbleEvent.tipsClickListener?.onClick(tipsView)
                    targetView.performClick()
                    val map = mutableMapOf<String, Any?>()

                    bubbleEvent.bubbleInfo?.logData?.let { data-> map.putAll(data) }

                    bubbleEvent.logData?.let { data-> map.putAll(data) }

                    FinOmegaSDK.trackEvent("fin_wallet_bubble_ck", map)
                    handleBubbleClick(tipsView)
                }
            }
            true
        }
        bubbleEvent.bubbleLayoutClickListener?.let {
            mListLayoutClick.add(it)
        }
        // In tap mode, down records the start point and up measures the straight-line distance. A
        // move of 3 and 4 pixels gives 5, which counts as a tap when the touch slop is 8.
        if (bubbleTouchShow == true) {
            var startX = 0
            var startY = 0
            bubbleFrameLayout.setOnTouchListener { _, action ->
                when(action.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = action.x.toInt()
                        startY = action.y.toInt()
                    }
                    MotionEvent.ACTION_UP -> {
                        val distX = abs(action.x - startX)
                        val distY = abs(action.y - startY).toDouble()
                        val distance = sqrt(distX.toDouble().pow(2.0).toFloat() + distY.pow(2.0).toFloat())
                        if (distance < ViewConfiguration.get(bubbleFrameLayout.context).scaledTouchSlop) {
                            // 是点击事件
                            handleBubbleClick(bubbleFrameLayout)
                            bubbleFrameLayout.performClick()
                        }
                    }
                }
                // Returning false leaves the event unconsumed by this listener.
                false
            }
        } else {
            // Without tap mode, a plain click listener handles the host and also makes it
            // clickable.
            bubbleFrameLayout.setOnClickListener {
                handleBubbleClick(it)
            }
        }
    }

    /**
     * Called once from the BubbleFrameLayout constructor with its attribute values.
     */
    fun init(mTipArrowMargin : Int, touchShow : Boolean, bubbleBgCorner : Int, hasImage : Boolean) {
        this.mTipArrowMargin = mTipArrowMargin
        bubbleTouchShow = touchShow
        this.bubbleBgCorner = bubbleBgCorner
        this.hasImage = hasImage
    }
}
