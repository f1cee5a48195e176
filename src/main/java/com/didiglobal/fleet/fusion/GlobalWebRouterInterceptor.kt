/*
 * Turns http and https router requests into web-view arguments. For those schemes it reads display
 * options from the request bundle, using defaults for absent keys. It builds the web bundle with
 * WebUtils, adds the URL under webview_url and passes the result to request.r. Requests with other
 * schemes skip all of this, and every request ends with request.w().a().
 */
package com.didiglobal.fleet.fusion

import android.os.Bundle
import android.os.Parcelable
import com.didi.drouter.router.d_2
import com.didi.drouter.router.i
import com.didiglobal.driver.core.support.util.WebUtils

class GlobalWebRouterInterceptor : d_2 {

    override fun handle(request: i) {
        val uri = request.y()
        val scheme = uri.scheme
        if ("http" == scheme || "https" == scheme) {
            val bundle = request.b
            // Missing strings become empty; isResult defaults to false, while the
            // add-extra-params, title-bar and back flags default to true.
            val title: String = bundle.getString("_global_router_param_title") ?: ""
            val rightMenuText: String = bundle.getString("_global_router_param_right_menu") ?: ""
            val rightMenuLink: String = bundle.getString("_global_router_param_right_menu_link") ?: ""
            val isResult = bundle.getBoolean("_global_router_param_is_result", false)
            val isAddExtraParams = bundle.getBoolean("_global_router_param_is_add_extra_params", true)
            val hasTitleBar = bundle.getBoolean("_global_router_param_has_title_bar", true)
            val hasBack = bundle.getBoolean("_global_router_param_has_back", true)
            val routerExtra = bundle.getParcelable<Parcelable>("_global_router_param_target")
            // An explicit params string takes precedence; otherwise the remaining bundle entries
            // are joined into a query string.
            val params = bundle.getString("_global_router_param_params") ?: buildQueryString(bundle)
            val args = WebUtils.createWebBundle(
                title, params,
                rightMenuText, rightMenuLink,
                isAddExtraParams,
                routerExtra, hasTitleBar, hasBack, isResult
            )
            args.putString("webview_url", uri.toString())
            request.r(args)
        }
        request.w().a()
    }

    /**
     * Joins every entry except router option keys, blank keys and null values as key=value pairs
     * separated by &. Pairs follow keySet order, and values are inserted through string templates
     * without encoding. Example: {a=1, b=x, _global_router_param_title=T} yields a=1&b=x, or
     * b=x&a=1 depending on iteration order.
     */
    private fun buildQueryString(bundle: Bundle): String {
        var queryString = ""
        for (key in bundle.keySet()) {
            if (routerParamKeys.contains(key)) {
                continue
            }
            if (key == null || key.isBlank()) {
                continue
            }
            if (bundle.get(key) == null) {
                continue
            }
            if (queryString.isEmpty()) {
                queryString += "$key=${bundle.get(key)}"
            } else {
                queryString += "&$key=${bundle.get(key)}"
            }
        }
        return queryString
    }

    companion object {
        /**
         * Option keys read by handle, excluded by buildQueryString so they never appear in the
         * generated params string.
         */
        private val routerParamKeys: Array<String> = arrayOf(
            "_global_router_param_title",
            "_global_router_param_right_menu",
            "_global_router_param_right_menu_link",
            "_global_router_param_params",
            "_global_router_param_is_result",
            "_global_router_param_is_add_extra_params",
            "_global_router_param_has_title_bar",
            "_global_router_param_has_back",
            "_global_router_param_target"
        )
    }
}
