/*
 * Shows only one window at a time: the head of a priority queue. show enqueues a window and then
 * shows the head. A higher-priority arrival first dismisses the showing head with its callback
 * cleared, leaving it queued so it can return later. When a shown window reports dismissal, it
 * leaves the queue and the next head is shown.
 */
package com.didiglobal.sdk.priority

import com.didichuxing.driver.sdk.log.DriverLogger
import java.util.PriorityQueue

/**
 * 优先级窗口管理器
 */
class PriorityWindowManager(capacity : Int) : IPriorityWindow.Callback {
    /**
     * capacity is only the initial size; PriorityQueue rejects values below 1 with an
     * IllegalArgumentException.
     */
    private val windowQueue = PriorityQueue<IPriorityWindow>(capacity)

    companion object {
        private const val LOG_TAG = "PriorityWindowManager"
    }

    /**
     * 入队；若新窗口优先级高于正在展示的队头窗口，先关闭队头窗口。
     */
    private fun enqueue(window: IPriorityWindow?): Boolean {
        DriverLogger.getInstance().info3(LOG_TAG, String.format("add %s", window?.name))
        window?.let {
            val head = windowQueue.peek()
            // For example, if the head has priority 3 and is showing and a window with priority 5
            // arrives, the head is dismissed. Its callback is cleared first, so the dismissal does
            // not reach onWindowDismiss and remove it from the queue.
            if (head != null && head.isShowing() && it.priority > head.priority) {
                head.clearCallback()
                head.dismiss()
            }

            // offer returns true for PriorityQueue, so false comes only from a null window.
            return windowQueue.offer(it)
        }
        return false
    }

    /**
     * 展示队列头部的窗口
     */
    private fun showHead() {
        val head = windowQueue.peek()
        DriverLogger.getInstance().info3(LOG_TAG, String.format("showHead %s", head?.name))
        head?.let {
            // If a lower-priority window arrives while the head is showing, this check finds the
            // same head already on screen, and nothing changes.
            if (!it.isShowing()) {
                it.setCallback(this)
                it.show()
            }
        }
    }

    override fun onWindowShow(window: IPriorityWindow) {
        DriverLogger.getInstance().info3(LOG_TAG, String.format("onWindowShow %s", window.name))
    }

    override fun onWindowDismiss(window: IPriorityWindow) {
        DriverLogger.getInstance().info3(LOG_TAG, String.format("onWindowDismiss %s", window.name))
        window.clearCallback()
        // Dismissal is how a window leaves the queue; a window that never reports it stays queued.
        windowQueue.remove(window)

        //继续展示下一个窗口
        showHead()
    }

    /**
     * 对外公开的展示方法
     */
    fun show(window: IPriorityWindow) {
        DriverLogger.getInstance().info3(LOG_TAG, String.format("show %s", window.name))
        if (enqueue(window)) {
            //显示队列头
            showHead()
        }
    }

}
