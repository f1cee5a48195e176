/*
 * Builds a banner carousel: a horizontal RecyclerView with a PagerSnapHelper shows one page at a
 * time, and a row of dot indicators sits over its bottom edge. initData turns a
 * ResourceLocationSection into MarketingInfo items through MarketingDataManager and passes them to
 * setData, which fills BannerAdapter, jumps far into its endless range, builds the dots and starts
 * auto-scrolling. A Handler on the main looper reposts one Runnable every interval to advance a
 * page, and touches and lifecycle pauses stop it. The scroll listener lights the matching dot and
 * reports each shown item once scrolling settles.
 */
package com.didi.payment.marketing.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.marketing.MarketingDataManager
import com.didi.payment.marketing.model.MarketingInfo
import com.didi.payment.marketing.model.ResourceLocationSection
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import function.ThreeArgFunction
import java.util.Timer

@SuppressLint("ClickableViewAccessibility")
class MarketingBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    //banner数据
    private var marketingData:List<MarketingInfo>? = null
    /**
     * Own copy of the items, used for the modulo mapping, the dot count and show callbacks; it
     * starts non-null, so setData's let always runs.
     */
    private var imageList: MutableList<MarketingInfo>? = mutableListOf()
    //item点击事件
    private var itemClickListener: ThreeArgFunction<Int, String?, MarketingInfo, Unit>? = null
    //item onShow事件
    private var itemShowListener: Function2<Int, MarketingInfo, Unit>? = null

    /**
     * All dots share these two drawables: the dim one marks other pages, the opaque one the
     * current page.
     */
    private val otherDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            AssitHookUtil.setColor(this,Color.WHITE)
            alpha = 99
        }
    private val currentDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            AssitHookUtil.setColor(this,Color.WHITE)
            alpha = 255
        }
    private val rvBanner: RecyclerView
    private val llIndicator: LinearLayout
    private val adapter: BannerAdapter
    /**
     * In milliseconds; it is read on every repost, so setInterval changes the next delay without a
     * restart.
     */
    private var _interval: Long = 1000 * 3 // 默认轮播间隔3秒

    private var timer: Timer? = null
    /**
     * Keeps startAutoScroll from posting a second runnable loop.
     */
    private var autoScrolling = false
    private var scrollRunnable: Runnable? = null

    private var data:ResourceLocationSection? = null

    // 自动轮播定时器
    private val handler = Handler(Looper.getMainLooper())

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only on settle: the first visible adapter position modulo the item count gives the
            // real index, e.g. 30001 with 3 items is item 1, which then lights its dot and fires
            // the show listener.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val lm = recyclerView.layoutManager as? LinearLayoutManager
                val pos = lm?.findFirstVisibleItemPosition() ?: 0
                if (pos == -1) return
                imageList?.run {
                    val showPos = pos % size
                    showIndicator(showPos)
                    itemShowListener?.invoke(showPos, get(showPos))
                }
            }
        }
    }

    private fun setData(datas:List<MarketingInfo>) {
        imageList?.let {
            it.clear()
            it.addAll(datas)
            adapter.setData(it)
            // Adapter clicks go through itemClickListener at tap time, so a listener set later
            // still applies.
            adapter.setOnItemClickListener { pos: Int, link: String?, od: MarketingInfo ->
                itemClickListener?.invoke(pos, link, od)
            }
        }

        datas?.run {
            if (isEmpty()) return@run
            if (size > 1) {
                // Size times 10000 leaves room to swipe backward and is a multiple of size, so 3
                // items start at 30000, which maps to item 0 and matches the first lit dot.
                rvBanner.scrollToPosition(size * 10000)
                // Pressing stops auto-scroll and lifting restarts it; returning false lets the
                // RecyclerView still handle the drag.
                rvBanner.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            stopAutoScroll()
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            startAutoScroll()
                        }
                    }
                    false
                }
                llIndicator.removeAllViews()
                for (i in 0 until size) {
                    val indicator = View(context)
                    indicator.background = if (i == 0) currentDrawable else otherDrawable
                    val params =
                        LinearLayout.LayoutParams(intSize(8), intSize(8))
                    params.setMargins(intSize(4), 0, intSize(4), 0)
                    indicator.layoutParams = params
                    llIndicator.addView(indicator)
                }
                rvBanner.removeOnScrollListener(scrollListener)
                rvBanner.addOnScrollListener(scrollListener)
                startAutoScroll()
            } else {
                llIndicator.removeAllViews()
                stopAutoScroll()
                rvBanner.setOnTouchListener(null)
            }
            // Fires for item 0 even with a single banner, which gets no dots and no auto-scroll.
            itemShowListener?.invoke(0, get(0))
        }
    }

    private fun showIndicator(pos: Int) {
        val max = imageList?.size ?: return
        // Only the neighbours are dimmed, which covers one-page moves; adding max keeps pos - 1
        // non-negative, so with 3 dots and pos 0, dots 2 and 1 are dimmed and 0 is lit.
        val lastPos = (pos - 1 + max) % max
        val nextPos = (pos + 1 + max) % max
        llIndicator.getChildAt(lastPos)?.background = otherDrawable
        llIndicator.getChildAt(nextPos)?.background = otherDrawable
        llIndicator.getChildAt(pos)?.background = currentDrawable
    }

    init {
        rvBanner = RecyclerView(context)
        rvBanner.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        rvBanner.layoutParams =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        PagerSnapHelper().attachToRecyclerView(rvBanner)
        adapter = BannerAdapter(context)
        rvBanner.adapter = adapter
        addView(rvBanner)

        llIndicator = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        val lp = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        lp.setMargins(0,0,0,intSize(8))
        llIndicator.layoutParams = lp
        addView(llIndicator)
    }

    private fun startAutoScroll() {
        // If it is already running, or there is one item or none, nothing happens; otherwise any
        // leftover runnable is cleared first.
        if (autoScrolling) return
        if ((imageList?.size ?: 0) <= 1) return
        stopAutoScroll()
        autoScrolling = true
        scrollRunnable = object : Runnable {
            override fun run() {
                // Checked on each run, so a stop between posts ends the loop.
                if (!autoScrolling) {
                    stopAutoScroll()
                    return
                }
                if (imageList.isNullOrEmpty()) {
                    stopAutoScroll()
                    return
                }
                var layoutManager: LinearLayoutManager? = null
                try {
                    layoutManager = rvBanner.layoutManager as? LinearLayoutManager
                    val firstPos = if (rvBanner.childCount > 0) layoutManager?.findFirstVisibleItemPosition() ?: -1 else -1
                    // Moves to the next adapter position; the snap helper settles it on a page and
                    // the scroll listener then updates the dots.
                    if (firstPos != -1) rvBanner.smoothScrollToPosition(firstPos + 1)
                } catch (ex: Throwable) {
                    // After an error the flag is cleared, so the repost below runs once more and
                    // then stops at the flag check.
                    stopAutoScroll()
                }
                // 设置下一次执行
                handler.postDelayed(this, _interval)
            }
        }
        handler.postDelayed(scrollRunnable!!, _interval)
    }

    private fun stopAutoScroll() {
        autoScrolling = false
        scrollRunnable?.let {
            // Both the removal and the cleared flag are needed: the flag alone would leave one
            // queued run.
            handler.removeCallbacks(it)
        }
        scrollRunnable = null
    }

    fun addBanner(layout:ViewGroup?){
        // Replaces whatever the container held with this banner.
        layout?.removeAllViews()
        layout?.addView(this)
    }

    fun dataIsEmpty():Boolean {
        // True unless initData got a section with both codes and location data and produced a
        // non-empty list.
        if (null == data || null == data?.bannerResourceCodes || null == data?.resourceLocationData
            || null == marketingData || marketingData!!.isEmpty()) {
            return true
        }
        return false
    }

    fun initData(data:ResourceLocationSection?) {
        this.data = data
        marketingData = MarketingDataManager.obtainMarketingDataList(data?.bannerResourceCodes, data?.resourceLocationData)?.filterNotNull()
        // An empty or null result leaves the adapter, dots and auto-scroll as they were.
        if (marketingData==null || marketingData!!.isEmpty()) {
            return
        }
        setData(marketingData!!)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Auto-scroll stops while paused and restarts in onResume, which does nothing for one item
        // or none.
        stopAutoScroll()
        rvBanner.removeOnScrollListener(scrollListener)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if ((imageList?.size ?: 0) > 1) {
            rvBanner.removeOnScrollListener(scrollListener)
            rvBanner.addOnScrollListener(scrollListener)
        }
        startAutoScroll()
    }

    fun setInterval(interval: Long) {
        // Zero or negative values are ignored, keeping the 3-second default or the last valid
        // value.
        if (interval > 0) {
            _interval = interval
        }
    }

    fun setOnItemClickListener(listener: ThreeArgFunction<Int, String?, MarketingInfo, Unit>) {
        this.itemClickListener = listener
    }

    fun setOnItemShowListener(swListener: Function2<Int, MarketingInfo, Unit>) {
        this.itemShowListener = swListener
    }
}
