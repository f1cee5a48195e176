/*
 * Turns tab tip models into TabTipsItem tasks anchored to tab custom views and feeds them through
 * one TipsQueue, whose current tip can be hidden or shown again.
 */
package com.didiglobal.fleet.view.tips

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class TabTipsManager(
    private val mRootView: ViewGroup,
    private val tabLayout: TabLayout
) {
    private val tipsQueue = TipsQueue()

    /**
     * Counts addTabTips() calls, not tips: a list of three adds one.
     */
    var showCount: Int = 0
        private set

    fun addTabTips(tabTipsModels: List<TabTipsModel>) {
        val because = tipsQueue.isBusy()

        for (model in tabTipsModels) {
            tipsQueue.enqueue(
                TabTipsItem(
                    listener = tipsQueue,
                    hostView = mRootView,
                    targetView = tabLayout.getTabAt(model.tabIndex-1)?.customView,
                    mTabTipsModel = model,
                )
            )
        }

        // because was read before enqueuing, so when a tip is already running the new tasks wait
        // for it to finish.
        if (!because) {
            tipsQueue.runNext()
        }

        ++showCount
    }

    fun setTipsVisible(visible: Boolean) {
        if (visible) {
            tipsQueue.showCurrent()
        } else {
            tipsQueue.hideCurrent()
        }
    }

}
