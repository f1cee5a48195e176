/*
 * Lets a launch step report that it is done so the next step can run.
 */
package com.didi.global.fintech.cashier.core.launch

interface FinishCallback {
    fun onFinish()
}
