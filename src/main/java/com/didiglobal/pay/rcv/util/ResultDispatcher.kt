package com.didiglobal.pay.rcv.util

class ResultDispatcher(private val callback: (result: RcvResult) -> Unit) {

    private val pending = mutableListOf<PendingAction>()

    fun enqueue(action: () -> Unit) {
        pending.add(PendingAction(action))
    }

    fun dispatch(result: RcvResult = RcvResult.Success(null)) {
        when {
            result == RcvResult.Cancel() -> {
                // 取消时清空待执行的操作，不再执行后续流程
                pending.clear()
                callback(RcvResult.Cancel())
            }
            pending.isNotEmpty() -> {
                val item = pending.removeAt(0)
                item.action()
            }
            else -> callback(result)
        }
    }

    // A step succeeded: run the next queued step, or hand the success to the callback when none is left
    fun emitSuccess(success: RcvResult.Success) {
        dispatch(success)
    }

    // The user left mid-way: drop the queued steps and report a cancel
    fun reset() {
        dispatch(RcvResult.Cancel())
    }

    fun emitCancel() {
        callback(RcvResult.Cancel())
    }

    fun clearPending() {
        pending.clear()
    }

    fun emitFailure(failure: RcvResult.Failure = RcvResult.Failure(null, null)) {
        callback(failure)
    }

    fun emitFrozen(frozen: RcvResult.Frozen) {
        callback(frozen)
    }

    fun emitLimit(limit: RcvResult.Limit) {
        callback(limit)
    }

    private class PendingAction(val action: () -> Unit)
}
