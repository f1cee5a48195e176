/*
 * Intercepts routes whose full URI string is in a static list of paths and sends them to the
 * EventTracker service instead of continuing navigation. All other cases fall through to
 * onContinue: requests flagged as coming from Flutter, routes not in the list, a missing service,
 * and any exception. Only a matched route with an available service is stopped here.
 */
package com.didiglobal.driver.core.support.router

import android.util.Log
import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.didichuxing.foundation.spi.ServiceLoader
import mapper.BundleMapper
import app.analytics4.EventTracker

/**
 * 全局 Flutter 页面路由拦截器
 *
 * 该拦截器用于处理与 Flutter 页面相关的路由请求，根据配置的拦截路径列表，
 * 将路由请求转发给 Flutter 页面服务，而不是进行原生 Activity 跳转。
 */
class GlobalFlutterRouterInterceptor : IRouterInterceptor {

    companion object {
        private val interceptPaths: MutableList<String> = ArrayList()  // 配置的需要拦截的路由路径列表
    }

    /**
     * 判断当前路由路径是否需要被拦截
     *
     * @param path 路由路径
     * @return 是否需要拦截
     */
    private fun isInterceptPath(path: String?): Boolean {
        // 防御性检查，如果拦截路径列表为空则直接返回false
        if (interceptPaths.isNullOrEmpty()) {
            return false
        }
        // 判断当前路径是否在配置的拦截路径列表中
        return interceptPaths.contains(path)
    }

    /**
     * 处理路由请求的主要逻辑
     *
     * 该方法会检查路由路径是否在预定义的拦截列表中，如果是则将路由请求
     * 转发给 Flutter 页面服务，否则继续正常的路由流程。
     *
     * @param request 路由请求对象
     */
    override fun handle(request: Request) {
        try {
            val path = request.uri
            "开始处理Flutter路由请求: $path"

            val bundle = request.extra
            //如果flutter页面，通过路由请求，那么就不再次拦截，防止多次执行逻辑
            if (bundle.getString("flutter2native", "0") == "1") {
                request.interceptor.onContinue()
                return
            }
            val uriString = request.uri.toString()
            // Matching uses the whole URI string, so a route with extra query parameters does not
            // match a listed path.
            val isInterceptPath = isInterceptPath(uriString)
            "当前路由: $uriString, 是否需要拦截: $isInterceptPath"

            // 检查当前路由是否需要被拦截
            if (isInterceptPath) {
                // 获取 Flutter 页面服务
                val loader = ServiceLoader.create(
                    EventTracker::class.java
                )
                val flutterPageServiceProvider = loader.provider

                // This branch never calls onContinue, so the router does not go on with the
                // original navigation. Instead the bundle extras are converted to a map and sent
                // along with the URI.
                if (flutterPageServiceProvider != null) {
                    // 转换 Bundle 参数为 Map
                    flutterPageServiceProvider.trackEvent(
                        uriString,
                        BundleMapper.toMap(bundle)
                    )
                } else {
                    Log.e("GlobalFlutterRouterInterceptor", "IFlutterPageServiceProvider 未找到，无法转发路由")
                    request.interceptor.onContinue()
                }
            } else {
                request.interceptor.onContinue()
            }
        } catch (e: Exception) {
            Log.e("GlobalFlutterRouterInterceptor", "处理Flutter路由时发生异常", e)
            Log.e("GlobalFlutterRouterInterceptor", "异常信息: ${e.message}")
            Log.e("GlobalFlutterRouterInterceptor", "异常堆栈: ${Log.getStackTraceString(e)}")
            request.interceptor.onContinue()
        }
    }
}
