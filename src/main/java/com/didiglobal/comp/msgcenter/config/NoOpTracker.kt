package com.didiglobal.comp.msgcenter.config

/**
 * Fallback tracker that ignores every call, including errors.
 */
open class NoOpTracker : MsgCenterTracker {
    override fun recordError(tag: String, e: Throwable) {}
}
