/*
 * Pairs an optional payload with a route string, letting subclasses add the payload to the
 * request, decide through hasData whether routing should happen, and choose page or handler
 * routing.
 */
package com.didi.global.fintech.cashier.core.interceptor

import com.didi.drouter.router.i

/**
 * 路由适配器，持有路由数据和目标路由，并可对路由请求进行配置。
 */
abstract class BaseRouterAdapter<T>(
    private val data: T?,
    private val router: String,
) {

    enum class Type {
        Page,
        Handler
    }

    open fun configureRouter(src: i): i{
        return src
    }

    fun getData(): T? {
        return data
    }

    fun getRouter(): String{
        return router
    }

    open fun hasData(): Boolean{
        return data != null
    }

    open fun getRequestCode(): Int{
        return 10086
    }

    open fun getType(): Type {
        return Type.Page
    }

}
