/*
 * Runs tip tasks one at a time: runNext() starts a task, and when it finishes onTipsFinished()
 * pulls and starts the next one. current is cleared once both queues are empty, which is what
 * isBusy() reports.
 */
package com.didiglobal.fleet.view.tips

import java.util.LinkedList
import java.util.Queue

/**
 * Holder for tips task.
 * If two tips are ready to be shown, run them one by one through [TipsQueue].
 * Outer does not care how many is in the queue.
 */
class TipsQueue : TipsDismissListener {
    private val priorityQueue: Queue<TipsTask> = LinkedList()
    private val queue: Queue<TipsTask> = LinkedList()
    private var current: TipsTask? = null

    /**
     * Polls priorityQueue before queue; a task that finishes inside its own start() re-enters
     * here, so skipped tasks advance in a chain.
     */
    override fun onTipsFinished() {
        val task = if (!priorityQueue.isEmpty()) {
            priorityQueue.poll()
        } else if (!queue.isEmpty()) {
            queue.poll()
        } else {
            null
        }

        if (task != null) {
            current = task
            current?.start()
        } else {
            current = null
        }
    }

    fun enqueue(task: TipsTask) {
        priorityQueue.offer(task)
    }

    fun isBusy() = current != null

    fun hideCurrent() {
        current?.hide()
    }

    fun showCurrent() {
        current?.show()
    }

    fun runNext() {
        val task = priorityQueue.poll() ?: queue.poll()
        task?.let {
            current = it
            it.start()
        }
    }
}
