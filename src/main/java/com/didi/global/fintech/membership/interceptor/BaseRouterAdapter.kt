/*
 * Describes one routable destination: its route pattern, whether it may launch, its priority, and
 * whether RouterLauncher finishes it by activity result (Page) or handler result (Handler).
 */
package com.didi.global.fintech.membership.interceptor

import com.didi.drouter.router.i

abstract class BaseRouterAdapter<T>(
    private val value: T?,
    /**
     * DRouter 路由映射
     */
    val router: String,
) {
    /**
     * 根据业务需求配置路由参数
     */
    open fun configure(src: i): i {
        return src
    }

    /**
     * 是否有效
     */
    open fun isAvailable(): Boolean {
        return value != null
    }

    open fun getPriority(): Int =  1000

    open fun getType(): Type = Type.Page

    enum class Type {
        Page,
        Handler,
    }
}
