/*
 * Shared channel through which fragments ask the host activity to navigate. A FragmentTarget
 * posted to fragmentActions or a PopRequest posted to popRequests reaches the activity's
 * observers, and busy gates root-fragment attachment. Both request classes are mutable builders
 * whose with* methods set a flag and return the same object for chaining.
 */
package com.didi.global.fintech.membership.base

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * 子页面间跳转 VM，用于承载 Fragment 跳转与回退事件。
 */
open class FragmentActionVM(application: Application) : AndroidViewModel(application) {
    // 1) 导航防抖：true 表示当前正在加载，false 表示空闲
    val busy = MutableLiveData<Boolean>(false)
    // 2) Fragment 跳转事件流：UI 监听后执行 replace/forward
    val fragmentActions = MutableLiveData<FragmentTarget>()
    // 3) 回退/终结事件流：UI 监听后执行栈回退或 finish
    val popRequests = MutableLiveData<PopRequest>()

    /**
     * Fragment 跳转请求载体：
     * - targetPageClz：目标 Fragment 的 class
     * - args：透传给目标 Fragment 的参数
     * - clearStack：为 true 时切换不加入返回栈
     */
    class FragmentTarget(
        val targetPageClz: Class<out Fragment>,
        val args: Bundle?,
    ) {
        // The default is false, so a plain target is committed with a back-stack entry.
        var clearStack: Boolean =
            false

        /**
         * 开启 clearStack。
         */
        fun withClearStack(): FragmentTarget {
            this.clearStack = true
            return this
        }
    }

    /**
     * 回退/终结请求载体：
     * - popToId：精确返回到某个 backStack id
     * - popToPhone：返回到手机号输入页
     * - fragmentClass：目标 Fragment 类型
     * - finishActivity：结束当前 Activity
     */
    class PopRequest(
        var popToId: Int = 0,
        var popToPhone: Boolean = false,
        var fragmentClass: Class<out androidx.fragment.app.Fragment>? = null,
    ) {
        /**
         * The host only reads this flag when popToId is 0, because it checks popToId first.
         */
        var finishActivity: Boolean = false

        /**
         * 标记应关闭 Activity。
         */
        fun withFinishActivity(): PopRequest {
            this.finishActivity = true
            return this
        }
    }
}
