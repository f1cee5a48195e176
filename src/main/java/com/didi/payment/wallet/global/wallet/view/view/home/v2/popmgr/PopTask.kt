/*
 * One home-page popup in WHomePopChain. The task id is the priority it was made with (higher
 * shows first); type tells the kinds of popup apart. status is 0 before reqData, 1 while the
 * data loads and 2 once it has arrived; the chain only shows a task whose status is 2 and whose
 * canShow passes.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.popmgr

import android.content.Context

abstract class PopTask<T>(val priority: Int, val type: Int) {

    val taskId: Int
        get() = priority

    var status: Int = 0

    abstract fun canShow(context: Context): Boolean

    abstract fun show(context: Context)

    abstract fun dismiss(context: Context)

    /** Loads the popup's data with the chain's shared arguments; onFinish runs once it is there. */
    abstract fun reqData(context: Context, argument: Map<String, Any>, onFinish: () -> Unit)

    abstract fun setData(data: T?)
}
