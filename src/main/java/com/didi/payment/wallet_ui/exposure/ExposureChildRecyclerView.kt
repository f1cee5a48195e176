/*
 * Reports which bound data items a RecyclerView has shown, whenever scrolling stops or exposure()
 * is called. exposure() posts to the main looper and, depending on exposureType, hands onExposure
 * every bound item, the items now visible, or only those that came into view since the last
 * report. The previous range lives in preFirstPosition and preLastPosition. Both getVisibleList
 * and getDiffVisibleList overwrite it, so calling one resets the baseline for the other.
 */
package com.didi.payment.wallet_ui.exposure

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.wallet_ui.findFirstVisibleItemPosition
import com.didi.payment.wallet_ui.findLastVisibleItemPosition
import com.didi.payment.wallet_ui.isSafe

abstract class ExposureChildRecyclerView<D> @JvmOverloads constructor(context: Context, attrs: AttributeSet? =
        null) : RecyclerView(context, attrs) {

    companion object {
        /**
         * These are the values for exposureType; any other value makes exposure() do nothing.
         */
        const val exposureAll = 0
        const val exposureDiff = 1
        const val exposureVisible = 2
    }


    abstract var bindDataList: MutableList<D>?

    protected abstract fun onExposure(exposureList: MutableList<D>)

    @ExposureType
    open val exposureType: Int
        get() = exposureAll

    /**
     * Handler.post runs the report on the main thread after the current message ends, whatever
     * thread called exposure().
     */
    private val mExposureHandler = Handler(Looper.getMainLooper())

    /**
     * These hold the inclusive adapter positions of the range last reported. A value of -1 means
     * there is no baseline, so the next diff reports the whole visible range.
     */
    private var preFirstPosition: Int = -1
    private var preLastPosition: Int = -1

    fun exposure() {
        mExposureHandler.post {
            when (exposureType) {
                exposureAll -> {
                    onExposure(bindDataList ?: mutableListOf())
                }
                exposureVisible -> {
                    onExposure(getVisibleList())
                }
                exposureDiff -> {
                    onExposure(getDiffVisibleList())
                }
            }
        }
    }

    /**
     * Each case compares the new inclusive range with the stored one and keeps only the positions
     * outside it. Early returns for missing data, an empty adapter or an invalid range leave the
     * baseline unchanged. So does an exception, which yields an empty list.
     */
    private fun getDiffVisibleList(): MutableList<D> {
        return try {

            val listData = bindDataList ?: return mutableListOf()

            adapter?.let {
                if (it.itemCount == 0 || listData.isEmpty()) {
                    return mutableListOf()
                }
            } ?: return mutableListOf()

            val firstVisibleItemPosition = getFirstVisibleItemPosition()
            if (firstVisibleItemPosition == -1) {
                return mutableListOf()
            }
            val lastVisibleItemPosition: Int = getLastVisibleItemPosition()
            if (lastVisibleItemPosition == -1) {
                return mutableListOf()
            }
            if (firstVisibleItemPosition > lastVisibleItemPosition) {
                return mutableListOf()
            }
            val exposureList: MutableList<D>

            if (preFirstPosition == -1 || preLastPosition == -1) {
                exposureList =
                    subListFromTo(listData, firstVisibleItemPosition, lastVisibleItemPosition)
            } else {
                // With the same top edge, only rows added at the bottom are new: 0..4 then 0..6
                // gives 5..6, and a shrink gives nothing.
                if (preFirstPosition == firstVisibleItemPosition) {
                    exposureList = if (preLastPosition < lastVisibleItemPosition) {
                        subListFromTo(listData, preLastPosition + 1, lastVisibleItemPosition)
                    } else {
                        mutableListOf()
                    }

                } else if (preLastPosition == lastVisibleItemPosition) {
                    // With the same bottom edge, 4..6 then 2..6 gives 2..3.
                    exposureList = if (firstVisibleItemPosition < preFirstPosition) {
                        subListFromTo(listData, firstVisibleItemPosition, preFirstPosition - 1)
                    } else {
                        mutableListOf()
                    }
                } else {

                    // When the windows touch at one row, that row is skipped: 5..9 then 2..5 gives
                    // 2..4.
                    if (lastVisibleItemPosition == preFirstPosition) {
                        exposureList =
                            subListFromTo(listData, firstVisibleItemPosition, lastVisibleItemPosition - 1)
                    } else if (firstVisibleItemPosition == preLastPosition) {
                        // 0..4 then 4..8 gives 5..8.
                        exposureList =
                            subListFromTo(listData, firstVisibleItemPosition + 1, lastVisibleItemPosition)
                    } else if (firstVisibleItemPosition < preFirstPosition) {
                        // The view has scrolled up past the old window, so every visible row is
                        // new: 5..9 then 0..3 gives 0..3.
                        if (lastVisibleItemPosition < preFirstPosition) {
                            exposureList =
                                subListFromTo(listData, firstVisibleItemPosition, lastVisibleItemPosition)
                        } else if (lastVisibleItemPosition < preLastPosition) {
                            // The windows overlap at the old top: 5..9 then 3..7 gives 3..4.
                            exposureList =
                                subListFromTo(listData, firstVisibleItemPosition, preFirstPosition - 1)
                        } else {
                            // The new window covers the old one on both sides: 5..6 then 3..8
                            // gives 3..4 plus 7..8.
                            exposureList = mutableListOf()
                            exposureList.addAll(
                                subListFromTo(
                                    listData,
                                    firstVisibleItemPosition,
                                    preFirstPosition - 1
                                )
                            )
                            exposureList.addAll(
                                subListFromTo(
                                    listData,
                                    preLastPosition + 1,
                                    lastVisibleItemPosition
                                )
                            )
                        }
                    } else if (firstVisibleItemPosition < preLastPosition) {
                        // The first row lies inside the old window: 2..6 then 4..9 gives 7..9, and
                        // a window fully inside the old one gives nothing.
                        if (lastVisibleItemPosition > preLastPosition) {
                            exposureList =
                                subListFromTo(listData, preLastPosition + 1, lastVisibleItemPosition)
                        } else {
                            exposureList = mutableListOf()
                        }
                    } else {
                        // The first row lies below the old window, so there is no overlap: 0..4
                        // then 6..9 gives 6..9.
                        exposureList =
                            subListFromTo(listData, firstVisibleItemPosition, lastVisibleItemPosition)
                    }
                }
            }
            preFirstPosition = firstVisibleItemPosition
            preLastPosition = lastVisibleItemPosition
            exposureList
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    // Both bounds are inclusive
    private fun subListFromTo(list: MutableList<D>, from: Int, to: Int): MutableList<D> {
        // Out-of-range or reversed bounds give an empty list instead of throwing. list.subList
        // returns a view backed by list, not a copy.
        if (from < 0 || to >= list.size || from > to) {
            return mutableListOf()
        }
        return list.subList(from, to + 1)
    }

    /**
     * This is open so a subclass can supply its own first and last visible positions; -1 is read
     * as nothing visible.
     */
    protected open fun getFirstVisibleItemPosition(): Int {
        return findFirstVisibleItemPosition(this)
    }

    protected open fun getLastVisibleItemPosition(): Int {
        return findLastVisibleItemPosition(this)
    }

    /**
     * Copies the visible rows into a new list. Unlike the diff path, it stores the positions even
     * when they are invalid, so -1 clears the baseline; only a null data list skips the store.
     */
    fun getVisibleList(): MutableList<D> {

        val visibleFirstIndex = getFirstVisibleItemPosition()
        val visibleLastIndex = getLastVisibleItemPosition()
        val list = bindDataList
        var retList: MutableList<D>

        // 先做可见异常判断
        if (list == null) {
            return mutableListOf()
        } else if (visibleFirstIndex < 0 || visibleLastIndex < 0 || visibleFirstIndex > visibleLastIndex || visibleLastIndex >= list.size) {
            // 上面判断可见异常
            retList = mutableListOf()
        } else {
            try {
                retList = ArrayList()

                var idx = visibleFirstIndex
                while (idx <= visibleLastIndex) {
                    retList.add(list[idx])
                    idx++
                }
            } catch (e: Exception) {
                retList = mutableListOf()
            }
        }

        preFirstPosition = visibleFirstIndex
        preLastPosition = visibleLastIndex

        return retList
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Reports only once scrolling settles, not during drags or flings, and only when isSafe
        // also passes.
        if (state == RecyclerView.SCROLL_STATE_IDLE && isSafe(this)) {
            exposure()
        }
    }
}
