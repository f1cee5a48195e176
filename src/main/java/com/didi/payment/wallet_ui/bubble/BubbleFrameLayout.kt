/*
 * Hosts floating tip bubbles above other content and is driven through observer callbacks that
 * show, scroll, offset and hide them. A show request becomes one tip inside its own container,
 * built by BubbleViewHelper. While the bound scroll view reports scrolling, show requests wait in
 * pendingActionList and run once scrolling stops. The layout stays INVISIBLE until the helper has
 * positioned a tip and made it VISIBLE. Touches that no child consumes are passed on to the bound
 * scroll view.
 */
package com.didi.payment.wallet_ui.bubble

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.didi.payment.home.R
import com.didi.payment.wallet_ui.bubble.event.BubbleEvent
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.tips.WalletTips

class BubbleFrameLayout : FrameLayout, BubbleViewObserver {
    /**
     * The helper treats this layout as the parent of every tip container and is set up by init in
     * the constructor.
     */
    private val bubbleViewHelper = BubbleViewHelper(this)
    /**
     * Maps a bubble tag to that tag's tip containers so scrollBubbleView can move one group; the
     * helper fills it only for events with a non-empty tag.
     */
    private val mTipsHorizontalMap = mutableMapOf<String, MutableList<ViewGroup>>()
    /**
     * Every tip container ever added, used by scroll-all and downOffsetBubble; emptied by
     * hideBubbleView.
     */
    private val mTipsAllBubbleView = mutableListOf<View>()
    private var mScrollView: View? = null

    /**
     * Set only by scrollStateChange; while true, showBubbleView queues its work instead of running
     * it.
     */
    private var isScrolling = false

    private val bubbleTouchShow: Boolean
    private val tipArrowMargin: Int
    private val hasNotifyRecord: Boolean
    private val bubbleBgCorner: Int
    private val hasImage: Boolean
    /**
     * Queued show actions, run in the order they were added when scrolling ends; hideBubbleView
     * drops them.
     */
    private val pendingActionList : MutableList<Runnable> = mutableListOf()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0, 0)

    /**
     * Attribute defaults: touch-show off, arrow margin 4dp, show recording on, corner 15dp, image
     * on.
     */
    constructor(context: Context, attributeSet: AttributeSet?, i: Int, i2: Int) : super(context, attributeSet, i, i2) {
        context.obtainStyledAttributes(attributeSet, R.styleable.BubbleFrameLayout).apply {
            bubbleTouchShow = getBoolean(R.styleable.BubbleFrameLayout_bubble_touch_show, false)
            tipArrowMargin = getInt(R.styleable.BubbleFrameLayout_bubble_arrow_top_margin, dp2px(4f).toInt())
            hasNotifyRecord = getBoolean(R.styleable.BubbleFrameLayout_bubble_notify_record, true)
            bubbleBgCorner = getInt(R.styleable.BubbleFrameLayout_bubble_bg_corner, dp2px(15f).toInt())
            hasImage = getBoolean(R.styleable.BubbleFrameLayout_bubble_has_image, true)
        }.recycle()
        // Must follow the attribute reads, because the helper uses these values when it builds
        // tips and picks a touch mode.
        bubbleViewHelper.init(tipArrowMargin, bubbleTouchShow, bubbleBgCorner, hasImage)
    }

    private fun scrollAllBubbleView(i: Int, i2: Int) {
        mTipsAllBubbleView.forEach {
            // scrollBy shifts each container's content, not the container's position.
            it.scrollBy(i, i2)
        }
    }

    private fun showTipsView(event: BubbleEvent) {
        val tipsView = bubbleViewHelper.createTipsView(event, mTipsHorizontalMap, mTipsAllBubbleView)
        bubbleViewHelper.handleBubbleTouchEvent(event, tipsView, event.targetView)
        if (hasNotifyRecord) {
            // Recording happens only when hasNotifyRecord is true, after the tip is attached and
            // its touch handling installed.
            RecordServiceImpl().recordBubbleShow(context, event.bubbleInfo?.extraParams)
        }
    }

    fun bindScrollView(scrollView: View) {
        mScrollView = scrollView
    }

    /**
     * When no child consumes the event, it goes to the bound scroll view so gestures over empty
     * areas still scroll; any exception there returns false.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        return if (super.dispatchTouchEvent(motionEvent)) {
            true
        } else try {
            mScrollView?.dispatchTouchEvent(motionEvent) ?: false
        } catch (unused: Exception) {
            false
        }

    }

    /**
     * Does nothing unless visible. Example: offset 500, offsetPos 40; a container whose target's
     * second location value is 600 moves from y 100 to 140, while one at 400 stays.
     */
    override fun downOffsetBubble(offset: Int, offsetPos: Int, page: String) {
        if (visibility != View.VISIBLE) {
            return
        }
        mTipsAllBubbleView.forEach {
            // Only the first child is checked, because createTipsView puts exactly one tip into
            // each container.
            if (it is ViewGroup && it.childCount > 0) {
                it.getChildAt(0)?.let { view ->
                    if (view is WalletTips) {
                        val loc = view.targetViewLocation
                        if (loc[1] > offset) {
                            it.y = (it.y + offsetPos)
                        }
                    }
                }
            }
        }
    }

    /**
     * The helper also calls this after any bubble click, so one click removes every bubble.
     */
    override fun hideBubbleView() {
        pendingActionList.clear()
        mTipsHorizontalMap.clear()
        if (mTipsAllBubbleView.isNotEmpty()) {
            mTipsAllBubbleView.clear()
        }
        removeAllViews()
        visibility = View.GONE
    }

    /**
     * An empty tag scrolls every bubble; an unknown tag scrolls nothing.
     */
    override fun scrollBubbleView(i: Int, i2: Int, bubbleTag: String) {
        if (bubbleTag.isEmpty()) {
            scrollAllBubbleView(i, i2)
        } else {
            mTipsHorizontalMap[bubbleTag]?.forEach {
                it.scrollBy(i, i2)
            }
        }
    }

    override fun scrollStateChange(isScrolling: Boolean) {
        this.isScrolling = isScrolling
        // Queued shows run only on the change to not scrolling.
        if (!isScrolling && pendingActionList.isNotEmpty()) {
            pendingActionList.forEach {
                it.run()
            }
            pendingActionList.clear()
        }
    }

    override fun showBubbleView(event: BubbleEvent?) {
        // INVISIBLE keeps the layout in place but unseen until the helper's posted positioning
        // sets it VISIBLE.
        event ?: return
        if (isScrolling) {
            pendingActionList.add{
                visibility = View.INVISIBLE
                showTipsView(event)
            }
        } else {
            visibility = View.INVISIBLE
            showTipsView(event)
        }
    }
}
