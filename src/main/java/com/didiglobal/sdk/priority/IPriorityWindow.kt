/*
 * Describes a window that a manager can order by priority, show and dismiss. It reports its own
 * show and dismiss events through a Callback. Being Comparable lets windows be kept in a
 * PriorityQueue.
 */
package com.didiglobal.sdk.priority

/**
 * 优先级窗口接口
 */
interface IPriorityWindow : Comparable<IPriorityWindow> {

    /**
     * 窗口类型
     */
    enum class WindowType {
        DIALOG,
        TOAST,
        TIPS,
        FLOATING
    }

    /**
     * 检查是否正在显示
     */
    fun isShowing(): Boolean

    /**
     * 显示窗口
     */
    fun show()

    /**
     * 隐藏窗口
     */
    fun dismiss()

    /**
     * 优先级
     */
    val priority: Int

    /**
     * 窗口名称
     */
    val name: String

    /**
     * 设置事件回调
     */
    fun setCallback(callback: Callback)

    /**
     * 清空事件回调
     */
    fun clearCallback()

    interface Callback {

        /**
         * 展示时被调用
         */
        fun onWindowShow(window: IPriorityWindow)

        /**
         * 关闭时被调用
         */
        fun onWindowDismiss(window: IPriorityWindow)

    }

}
