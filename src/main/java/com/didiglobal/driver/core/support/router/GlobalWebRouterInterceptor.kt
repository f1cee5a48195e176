/*
 * Turns http and https routes into WebView openings. The interceptor reads display options from
 * reserved extras, builds a web bundle through WebUtils, adds the original URI as webview_url and
 * merges the result into the request. Routes with another scheme or none pass through unchanged,
 * and every request, converted or not, is continued.
 */
package com.didiglobal.driver.core.support.router

import android.os.Bundle
import android.os.Parcelable
import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.didiglobal.driver.core.support.util.WebUtils

/**
 * 全局 Web 页面路由拦截器
 *
 * 该拦截器用于处理与 Web 页面相关的路由请求，将 HTTP/HTTPS scheme 的路由请求
 * 转换为 WebView 打开操作，而不是进行原生 Activity 跳转。
 *
 * 主要功能：
 * 1. 拦截 HTTP/HTTPS scheme 的路由请求
 * 2. 从路由参数中提取必要的配置信息（如标题、URL 参数等）
 * 3. 构建 WebView 打开所需的 Bundle 参数
 * 4. 补充基础参数到 Bundle 中
 * 5. 替换原始路由请求，转向 WebView 打开操作
 */
class GlobalWebRouterInterceptor : IRouterInterceptor {

    companion object {
        // 已知的业务参数键名列表，需要从通用参数列表中移除
        private val reservedParamKeys = arrayOf(
            // 标题
            "_global_router_param_title",
            // 右侧按钮
            "_global_router_param_right_menu",
            // 按钮链接
            "_global_router_param_right_menu_link",
            // url参数
            "_global_router_param_params",
            // 是否需要返回结果
            "_global_router_param_is_result",
            // 是否在URL后添加额外参数
            "_global_router_param_is_add_extra_params",
            // 是否有标题栏
            "_global_router_param_has_title_bar",
            // 是否有返回按钮
            "_global_router_param_has_back",
            "_global_router_param_target",
            "DRouter_request_build_uri",
        )
    }

    /**
     * 构建参数字符串。
     *
     * 从 Bundle 中提取参数并构建参数字符串，排除已知的保留键。
     *
     * @param bundle Bundle 参数来源
     * @return 参数字符串
     */
    private fun buildParamString(bundle: Bundle): String {
        // Keys are joined in the bundle's iteration order as key=value pairs separated by &, with
        // each value taken from its string form. For example, extras {a=1, b=x,
        // _global_router_param_title=T} give "a=1&b=x" or "b=x&a=1". Reserved keys, blank keys and
        // null values are skipped, and an empty bundle gives an empty string.
        var paramString = ""
        for (key in bundle.keySet()) {
            if (reservedParamKeys.contains(key)) {
                continue
            }
            if (key.isNullOrBlank()) {
                continue
            }
            if (bundle.get(key) == null) {
                continue
            }
            if (paramString.isEmpty()) {
                paramString = "${key}=${bundle.get(key)}"
            } else {
                paramString = "${paramString}&${key}=${bundle.get(key)}"
            }
        }
        return paramString
    }

    override fun handle(request: Request) {
        // 检查请求的 URI scheme，只处理 HTTP/HTTPS scheme 的请求
        request.uri.scheme?.let { scheme ->
            if (scheme == "http" || scheme == "https") {
                // 提取路由参数
                val bundle = request.extra

                // 从路由参数中提取各种配置项，如果没有则使用默认值
                val title = bundle.getString("_global_router_param_title") ?: ""
                val rightMenu = bundle.getString("_global_router_param_right_menu") ?: ""
                val rightMenuLink = bundle.getString("_global_router_param_right_menu_link") ?: ""
                // An explicit params string wins; only when it is missing are the remaining
                // non-reserved extras joined into one.
                val params = bundle.getString("_global_router_param_params")
                    ?: buildParamString(bundle)
                val isResult = bundle.getBoolean("_global_router_param_is_result", false)
                // Extra URL parameters, the title bar and the back button default to on, while
                // returning a result defaults to off.
                val isAddExtraParams =
                    bundle.getBoolean("_global_router_param_is_add_extra_params", true)
                val hasTitleBar = bundle.getBoolean("_global_router_param_has_title_bar", true)
                val hasBack = bundle.getBoolean("_global_router_param_has_back", true)
                // The target is read as an optional Parcelable and handed to the web bundle as it
                // is; it is null when the extra is missing.
                val target =
                    bundle.getParcelable<Parcelable?>("_global_router_param_target")

                // 构建 Web Bundle 参数
                val webBundle = WebUtils.createWebBundle(
                    title,
                    params,
                    rightMenu,
                    rightMenuLink,
                    isAddExtraParams,
                    target,
                    hasTitleBar,
                    hasBack,
                    isResult
                )

                // 添加 WebView 的 URL 参数
                webBundle.putString("webview_url", request.uri.toString())

                // 将构建好的 Bundle 参数设置到原始请求中，以便后续处理
                request.putExtras(webBundle)
            }
        }
        // 继续路由流程
        request.interceptor.onContinue()
    }

}
