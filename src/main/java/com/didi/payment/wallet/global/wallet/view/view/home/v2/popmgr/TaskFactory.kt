/*
 * Makes the popup task for a task id of WHomePopChain (the id is also the task's priority):
 * 200 is the fintech resource pop-up, 400 the penalty address popup. Unknown ids give null, so
 * the chain adds nothing.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.popmgr

object TaskFactory {
    const val TASK_FIN_SYS = 200
    const val TASK_PENALTY_ADDRESS = 400

    @JvmStatic
    fun create(taskId: Int): PopTask<*>? {
        return when (taskId) {
            TASK_FIN_SYS -> FinSysPopTask(taskId)
            TASK_PENALTY_ADDRESS -> PenaltyAddressPopTask(taskId)
            else -> null
        }
    }
}
