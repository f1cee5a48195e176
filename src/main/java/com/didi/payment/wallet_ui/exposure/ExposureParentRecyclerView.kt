/*
 * Runs debounced exposure checks on a RecyclerView and notifies view holders that implement
 * IExposure as they come into view or leave it. The first draw with data, the scroll settling to
 * idle, and the view becoming visible again each post handlerExposure onto a main-thread handler.
 * That pass compares the current visible range with the previous one kept in
 * preFirstPosition/preLastPosition, hides holders outside the range, and exposes only newly
 * visible positions, retrying the shared edge positions. resetExposure and forceExposure rewrite
 * that stored state, so the next pass either starts fresh or treats a given range as already seen.
 */
package com.didi.payment.wallet_ui.exposure

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.wallet_ui.findFirstVisibleItemPosition
import com.didi.payment.wallet_ui.findLastVisibleItemPosition
import com.didi.payment.wallet_ui.isSafe

/**
 * @Desc 带曝光事件的RecyclerView
 */
abstract class ExposureParentRecyclerView : RecyclerView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    companion object {
        private const val EXPOSURE_DELAY_TIME = 500L //防抖延迟时间

        // postDelayExposure drops a request that arrives less than this many milliseconds after
        // the last accepted one.
        private const val EXPOSURE_MIN_INTERVAL_TIME = 100L //防抖最小间隔
    }

    /**
     * Bound to the main looper, so handlerExposure runs on the UI thread; startExposure and
     * stopExposure clear its pending runnables with removeCallbacksAndMessages(null).
     */
    private val mExposureHandler: Handler = Handler(Looper.getMainLooper())

    private val mExposureRunnable = Runnable {
        handlerExposure()
    }

    /**
     * Holds the elapsedRealtime of the last accepted post; starting at 0 lets the first request
     * pass.
     */
    private var preTimeStamp = 0L

    //是否是第一次数据绑定
    private var firstDataBinding: Boolean = false

    //是否支持页面切换到前台曝光
    abstract fun getVisibilityExposureEnable(): Boolean

    /**
     * Example: requests at 1000 ms and 1050 ms post only the first; one at 1120 ms is accepted. An
     * accepted request does not cancel a runnable that is already pending, so two passes can both
     * run.
     */
    private fun postDelayExposure(delayTime: Long = EXPOSURE_DELAY_TIME) {
        val curTimeStamp = SystemClock.elapsedRealtime()
        //防抖间隔最小时间限制
        if (curTimeStamp - preTimeStamp < EXPOSURE_MIN_INTERVAL_TIME) return
        preTimeStamp = curTimeStamp
        mExposureHandler.postDelayed(mExposureRunnable, delayTime)
    }

    /**
     * 处理曝光逻辑
     */
    open protected fun handlerExposure() {
        // Any exception ends the pass silently, and the stored previous range then stays unchanged
        // because it is only assigned at the end.
        try {
            //adapter为空或者无数据直接返回
            if (adapter == null || adapter!!.itemCount == 0) return
            val firstPosition = getFirstVisibleItemPosition()
            if (firstPosition == RecyclerView.NO_POSITION) {
                //无可见item时不做处理
                return
            }
            val lastPosition = getLastVisibleItemPosition()
            if (lastPosition == RecyclerView.NO_POSITION || firstPosition > lastPosition) {
                return
            }
            //隐藏不可显示位置曝光状态
            hide(firstPosition, lastPosition)
            //全局边界曝光状态下进行具体曝光处理
            if (preFirstPosition == RecyclerView.NO_POSITION || preLastPosition == RecyclerView.NO_POSITION) {
                // With no previous range (first pass, after resetExposure or after becoming
                // visible again), every visible position is exposed.
                exposure(firstPosition, lastPosition)
            } else {
                //首次可见item位置相同
                if (preFirstPosition == firstPosition) {
                    //重试位移动至最后可见item曝光，确保可能被prebind的edge都曝光到
                    preEdgeRetryExposure(preFirstPosition)
                    // Example: previous 2..5, now 2..7, exposes 6..7 and retries edges 2 and 5.
                    if (preLastPosition < lastPosition) {
                        exposure(preLastPosition + 1, lastPosition)
                    }
                    if (preLastPosition <= lastPosition) {
                        //重试被prebind的尾部曝光
                        preEdgeRetryExposure(preLastPosition)
                    }
                    //尾部可见item位置相同
                } else if (preLastPosition == lastPosition) {
                    //重试位移动至最后可见item曝光，确保可能被prebind的edge都曝光到
                    preEdgeRetryExposure(preLastPosition)
                    // Example: previous 4..8, now 2..8, retries 8, exposes 2..3 and retries 4.
                    if (firstPosition < preFirstPosition) {
                        exposure(firstPosition, preFirstPosition - 1)
                    }
                    if (firstPosition <= preFirstPosition) {
                        //重试被prebind的头部曝光
                        preEdgeRetryExposure(preFirstPosition)
                    }
                } else {
                    // Example: previous 5..9, now 1..5; the old first position is now the last, so
                    // 5 is retried and 1..4 exposed.
                    if (lastPosition == preFirstPosition) {
                        //重试被prebind的view曝光
                        preEdgeRetryExposure(preFirstPosition)
                        exposure(firstPosition, lastPosition - 1)
                    } else if (firstPosition == preLastPosition) {
                        //重试被prebind的view曝光
                        preEdgeRetryExposure(preLastPosition)
                        // Example: previous 1..5, now 5..9, retries 5 and exposes 6..9.
                        exposure(firstPosition + 1, lastPosition)
                    } else {
                        if (firstPosition < preFirstPosition) {
                            // The new range lies wholly before the old one, so all of it is new.
                            if (lastPosition < preFirstPosition) {
                                exposure(firstPosition, lastPosition)
                            } else if (lastPosition < preLastPosition) {
                                // Example: previous 5..9, now 3..7, retries 5 and exposes 3..4.
                                preEdgeRetryExposure(preFirstPosition)
                                exposure(firstPosition, preFirstPosition - 1)
                            } else {
                                //重试被prebind的产品曝光
                                preEdgeRetryExposure(preFirstPosition)
                                // The new range covers the old one. Example: previous 5..7, now
                                // 3..9, retries 5 and 7 and exposes 3..4 and 8..9.
                                preEdgeRetryExposure(preLastPosition)
                                exposure(firstPosition, preFirstPosition - 1)
                                exposure(preLastPosition + 1, lastPosition)

                            }
                        } else if (firstPosition < preLastPosition) {
                            //重试被prebind的view曝光
                            if (lastPosition > preLastPosition) {
                                // Example: previous 2..6, now 4..9, retries 6 and exposes 7..9; a
                                // new range inside the old one exposes nothing.
                                preEdgeRetryExposure(preLastPosition)
                                exposure(preLastPosition + 1, lastPosition)
                            }
                        } else {
                            // The new range starts after the old one ends, so all of it is new.
                            exposure(firstPosition, lastPosition)
                        }
                    }
                }

            }
            // The next pass compares against these values, so they are stored only after a pass
            // completes.
            preFirstPosition = firstPosition
            preLastPosition = lastPosition
        } catch (e: Exception) {
        }
    }

    /**
     * NO_POSITION in either field means there is no previous range, and the next pass exposes
     * everything visible.
     */
    protected var preFirstPosition = RecyclerView.NO_POSITION

    protected var preLastPosition = RecyclerView.NO_POSITION


    //实现recyclerview中产品view曝光代码
    open protected fun exposure(firstPosition: Int, lastPosition: Int) {
        if (firstPosition > lastPosition) {
            return
        }
        if (firstPosition == RecyclerView.NO_POSITION || lastPosition == RecyclerView.NO_POSITION) {
            return
        }
        if (firstPosition > lastPosition) {
            return
        }
        // Positions with no laid-out holder, or whose holder does not implement IExposure, are
        // skipped.
        for (index in firstPosition..lastPosition) {
            (findViewHolderForLayoutPosition(index) as? IExposure)?.exposure()
        }
    }

    /**
     * Asks the holder at a boundary shared by the old and new ranges to retry its exposure, since
     * that holder may have been bound before it was shown.
     */
    protected fun preEdgeRetryExposure(position: Int) {
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        (findViewHolderForLayoutPosition(position) as? IExposure)?.preEdgeRetryExposure()
    }


    //实现recyclerview中产品view遮蔽代码
    open protected fun hide(firstPosition: Int, lastPosition: Int) {
        // Without a layout manager nothing is hidden.
        val layoutManager = layoutManager ?: return
        //首部遮蔽
        if (firstPosition > 0) {
            val topLastIndex = firstPosition - 1
            if (topLastIndex >= 0) {
                // Hides every attached holder from position 0 up to just before the first visible
                // one.
                for (index in 0..topLastIndex) {
                    (findViewHolderForLayoutPosition(index) as? IExposure)?.hide()
                }
            }
        }
        //尾部遮蔽
        val bottomStartIndex = layoutManager.itemCount - 1
        // Example: with itemCount 10 and last visible 6, positions 7..9 are hidden.
        if (lastPosition < bottomStartIndex) {
            val start = lastPosition + 1
            if (start <= bottomStartIndex) {
                for (index in start..bottomStartIndex) {
                    (findViewHolderForLayoutPosition(index) as? IExposure)?.hide()
                }
            }
        }
    }

    //顶部第一个可见item位置
    open protected fun getFirstVisibleItemPosition(): Int {
        return findFirstVisibleItemPosition(this)
    }

    //底部最后一个可见item位置
    open protected fun getLastVisibleItemPosition(): Int {
        return findLastVisibleItemPosition(this)
    }

    //首次绘制且有数据时触发曝光
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // firstDataBinding limits this to one trigger per round until resetExposure clears it; a
        // null adapter counts as -1 items. A delay of 0 still posts, so the pass runs after this
        // draw, and the debounce can still drop it.
        if (!firstDataBinding && adapter?.itemCount ?: -1 > 0) {
            firstDataBinding = true
            postDelayExposure(0L)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Only the settle into idle triggers a pass, and only when isSafe accepts this view.
        if (state == SCROLL_STATE_IDLE && isSafe(recyclerView = this)) {
            postDelayExposure()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        //页面从后台切换到前台曝光下
        if (getVisibilityExposureEnable() && visibility == View.VISIBLE && adapter?.itemCount ?: -1 > 0) {
            // Clearing the previous range makes the next pass expose every visible item again.
            preFirstPosition = RecyclerView.NO_POSITION
            preLastPosition = RecyclerView.NO_POSITION
            postDelayExposure()
        }
    }

    //曝光状态复位，需要开启新一轮曝光时使用这个接口
    public fun resetExposure() {
        // Nothing is posted here; the next draw with items starts the new round because
        // firstDataBinding is false.
        firstDataBinding = false
        preFirstPosition = RecyclerView.NO_POSITION
        preLastPosition = RecyclerView.NO_POSITION
    }

    //强制更新变化进行的曝光
    public fun forceExposure(firstPosition: Int, lastPosition: Int) {
        // Negative or inverted ranges are ignored.
        if (firstPosition < 0 || lastPosition < 0 || firstPosition > lastPosition) {
            return
        }
        // Marks the range as already exposed, so the next pass exposes only positions outside it,
        // and suppresses the first-draw trigger.
        firstDataBinding = true
        preFirstPosition = firstPosition
        preLastPosition = lastPosition
    }

    //开启曝光
    public fun startExposure() {
        // Pending passes are removed first, and the debounce timestamp is cleared so the new
        // request is always posted.
        mExposureHandler.removeCallbacksAndMessages(null)
        preTimeStamp = 0L
        postDelayExposure()
    }

    //停止曝光
    public fun stopExposure() {
        // Only pending passes are removed; later draws, scrolls and visibility changes still post
        // new ones.
        mExposureHandler.removeCallbacksAndMessages(null)
    }

}
