/*
 * Queues home-page popup tasks by priority and shows at most one per round. Tasks are added by id,
 * and start then asks a queued task to load its data with the shared argument map. When the load
 * finishes, its callback runs process. Process drops tasks that cannot show, shows the first
 * showable one only while the wallet home is visible, and then empties the queue.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.popmgr

import android.content.Context

import com.didi.payment.base.utils.DelayUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil

import java.util.PriorityQueue

object WHomePopChain {

    // 优先级高的任务排在前面
    private val queue = PriorityQueue<PopTask<*>>(3, Comparator<PopTask<*>> {
        o1, o2 ->
        val diff = o1!!.priority - o2!!.priority
        // The order is reversed so the larger priority goes to the head: priorities 5 and 3 give a
        // diff of 2, which returns -1 and puts the 5 task first.
        if (diff > 0) -1 else if (diff < 0) 1 else 0
    })
    private var argument = mutableMapOf<String, Any>()

    // 首页是否可见
    private var homeVisible: Boolean = false

    fun isHomeVisible(): Boolean = homeVisible

    fun setHomeVisible(visible: Boolean) {
        homeVisible = visible
    }

    // 滑入页是否可见，isHomeVisible 为 false 时，再看此值
    var slideHomeVisible: Boolean? = null

    /**
     * 任务请求完成后回到任务链，从开头找，只弹状态为显示的第一个弹板
     */
    private fun process(context: Context) {
        // The walk stops at the first task whose status is not 2, which leaves the queue as it is
        // for a later callback.
        with(queue.iterator()) {
            while (this@with.hasNext()) {
                val task = this@with.next()
                if (task.status != 2) {
                    break
                } else {
                    if (task.canShow(context).not()) {
                        this@with.remove()
                    } else {
                        // A showable task clears the queue even when the home is hidden, so in
                        // that case nothing is shown.
                        if (walletHomeVisible()) {
                            task.show(context)
                        }
                        // 只需要找到一个状态为显示的弹板
                        queue.clear()
                        break
                    }
                }
            }
        }
    }

    fun addArgument(key: String, value: Any?): WHomePopChain {
        if (value == null) argument.remove(key) else argument[key] = value
        return this
    }

    fun addTask(taskId: Int): WHomePopChain {
        val task = TaskFactory.create(taskId)
        // An unknown id yields null and is ignored, and a task already in the queue by equality is
        // never added twice.
        if (task == null || queue.contains(task)) {
            return this
        }
        queue.add(task)
        return this
    }

    fun removeTask(taskId: Int) {
        val task = getTaskById(taskId)
        if (task != null && queue.contains(task)) {
            queue.remove(task)
        }
    }

    fun getTaskById(taskId: Int): PopTask<*>? {
        queue.forEach {
            if (it.taskId == taskId) {
                return it
            }
        }
        return null
    }

    // 不从链中移除，单独关闭任务
    fun dismiss(context: Context, taskId: Int) {
        getTaskById(taskId)?.dismiss(context)
    }

    fun start(context: Context, taskId: Int, delay: Long = 0) {
        getTaskById(taskId)?.let {
            if (delay > 0) {
                DelayUtil.scheduleDialogShow(delay) {
                    it.reqData(context, argument) { process(context) }
                }
            } else {
                it.reqData(context, argument) { process(context) }
            }
        }
    }

    fun walletHomeVisible(): Boolean {
        // 首页可见，或在巴西乘客端且滑入页可见
        return homeVisible
                || WalletCommonParamsUtil.isPassengerBrazilClient() &&
                slideHomeVisible == true
    }
}
