package com.didiglobal.pay.rcv.util

class ResultDispatcher(private val callback: (result: RcvResult) -> Unit) {

    private val pending = mutableListOf<PendingAction>()

    fun enqueue(action: () -> Unit) {
        pending.add(PendingAction(action))
    }

    fun dispatch(result: RcvResult = RcvResult.SUCCESS(null)) {
        when {
            result == RcvResult.CANCEL() -> {
                // 取消时清空待执行的操作，不再执行后续流程
                pending.clear()
                callback(RcvResult.CANCEL())
            }
            pending.isNotEmpty() -> {
                val item = pending.first()
                item.action()
                pending.removeAt(0)
            }
            else -> callback(result)
        }
    }

    fun emitCancel() {
        callback(RcvResult.CANCEL())
    }

    fun clearPending() {
        pending.clear()
    }

    fun emitFailure(failure: RcvResult.FAILURE = RcvResult.FAILURE(null, null)) {
        callback(failure)
    }

    fun emitFrozen(frozen: RcvResult.FROZEN) {
        callback(frozen)
    }

    fun emitLimit(limit: RcvResult.LIMIT) {
        callback(limit)
    }

    private class PendingAction(val action: () -> Unit)
}
