/*
 * Decides, for each touch event, whether this layout passes the event on to its children. It uses
 * the hit regions and the full-screen flag that a Flutter page stored in FlutterHitRegistry under
 * `pageId`. Every event is tested at the coordinates of the last ACTION_DOWN, so a whole gesture
 * follows where it began. Events that miss are not dispatched and return false. When a gesture
 * that was passed on starts missing, its children may receive a synthetic cancel, depending on a
 * remote toggle. Subclasses see every test result through `onFlutterTouch`, and detaching clears
 * this page's registry entries.
 */
package com.didiglobal.driver_uni_foundation.baseklt.touch_dispatch

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.didichuxing.apollo.sdk.ApolloClient
import hotarea.HitRegion
import text.DensityConverter as DensityUtils
import callback.DispatchCallback

/**
 * 根据 flutter 页面上报的热区，在 MotionEvent 分发时判断事件是否交给 flutter 端处理
 */
open class FlutterTouchDispatchFrameLayout : FrameLayout {

    /**
     * 在action_down的时候是否选择将事件分发给flutter
     */
    private var flutterTookTouch: Boolean = false
    /**
     * These hold the position of the most recent ACTION_DOWN, and all later events of the gesture
     * are tested against it.
     */
    private var downX: Float = 0f;
    private var downY: Float = 0f;


    var pageId = ""

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, pageId: String
    ) : super(context, attrs, defStyleAttr) {
        this.pageId = pageId
    }

    open fun clearFlutterHits() {
        FlutterHitRegistry.clearHits(pageId)
    }

    open fun removePageFlag() {
        FlutterHitRegistry.removeFlag(pageId)
    }

    open fun isPageFlagged(): Boolean {
        return FlutterHitRegistry.isPageFlagged(pageId)
    }

    open fun getFlutterHits(): List<HitRegion> {
        return FlutterHitRegistry.getHitsForPage(pageId)
    }

    /**
     * 判断是否点击到了flutter原生控件
     * @param x：手指事件位置x
     * @param y：手指事件位置y
     */
    private fun hitTestFlutter(x: Float, y: Float, ev: MotionEvent): Boolean {
        // 检查兜底标识，优先级最高
        val flag = isPageFlagged()
        // The full-screen flag takes priority over the region list and makes every event a hit.
        if (flag) {
            // 直接调用回调，标记为 true，其他参数置空
            onFlutterTouch(x, y, null, true, ev)
            return true
        }

        for (hotArea in getFlutterHits()) {
            val left = DensityUtils.dpToPx(context, hotArea.left.toFloat()).toFloat()
            val right =
                left + DensityUtils.dpToPx(context, hotArea.width.toFloat()).toFloat()
            val top = DensityUtils.dpToPx(context, hotArea.top.toFloat()).toFloat()
            val bottom = top + DensityUtils.dpToPx(context, hotArea.height.toFloat())
                .toFloat()
            // Regions are stored in dp and the bounds are strict: with left 10 and width 20 at
            // density 2, the span is 20..60 px, so x = 20 misses and x = 40 hits.
            if (x > left && x < right && y > top && y < bottom) { //在热区内
                onFlutterTouch(x, y, hotArea, null, ev)
                return true
            }
        }
        // 也将非热区点击通知回调
        onFlutterTouch(x, y, null, null, ev)
        return false
    }

    /**
     * 外部子类实现，通知外部当前接口坐标是否在热区内
     * @param x：手指事件位置x
     * @param y：手指事件位置y
     */
    open fun onFlutterTouch(
        x: Float, y: Float, hotArea: HitRegion?, flag: Boolean?, ev: MotionEvent?
    ) {
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
        }

        // Because the test uses the down coordinates, the result changes mid-gesture only if the
        // page's regions or flag change.
        if (hitTestFlutter(downX, downY, ev)) {
            flutterTookTouch = true
            val ret = super.dispatchTouchEvent(ev)
            return ret
        }
        // This is reached when an earlier event of the gesture was dispatched but this one misses,
        // for example after the regions were cleared.
        if (flutterTookTouch) {
            // 开关：是否向子 View 补发 CANCEL，默认关闭
            val dispatchMoveSwitch =
                ApolloClient.getToggle("drv_native_flutter_touch_dispatch_move", false)
            if (dispatchMoveSwitch != null && dispatchMoveSwitch.isEnabled()) {
                // The cancel is sent on a copy so the incoming event keeps its action, and the
                // copy is recycled after use.
                val cancelEvent = MotionEvent.obtain(ev)
                cancelEvent.action = MotionEvent.ACTION_CANCEL
                super.dispatchTouchEvent(cancelEvent)
                cancelEvent.recycle()
            }
            flutterTookTouch = false
        }
        // A miss returns false without dispatching, so the event is not consumed here.
        return false
    }

    /**
     * The getter always returns null and the setter discards its value.
     */
    var dispatchAllToFlutterCallback: DispatchCallback?
        get() = null
        set(value) {}

    /**
     * Detaching drops this page's regions and flag, so they do not apply to a later layout that
     * uses the same pageId.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearFlutterHits()
        removePageFlag()
    }
}
