/*
 * Gives windows one callback slot and an ordering in which higher priority comes first.
 */
package com.didiglobal.sdk.priority

/**
 * show的时候要记得带上callback
 * dismiss的时候要记得清除callback
 */
abstract class AbstractPriorityWindow : IPriorityWindow {

    private var callback: IPriorityWindow.Callback? = null

    /**
     * A negative result sorts this window earlier. With this at 5 and the other at 2, the result
     * is -3.
     */
    override fun compareTo(other: IPriorityWindow): Int {
        //优先级高的排在前面
        return other.priority - priority
    }

    override fun clearCallback() {
        callback = null
    }

    fun getCallback() = callback

    override fun setCallback(callback: IPriorityWindow.Callback) {
        this.callback = callback
    }

}
