/*
 * Router handler that reads a popup request from the URI query, then either preloads a popup or
 * shows one and reports how it closed. It first resolves an activity. It then parses the URL,
 * height, JS params, show strategy and cache flag, and picks the cache or the plain strategies as
 * a pair. Each exit calls onResult, which writes the close source into the result and releases the
 * request. On the show path that release waits until the hide listener fires.
 */
package com.didi.payment.wallet_ui.web.popup

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet_ui.UiUtils
import telrerel.ApolloConfig
import telrerel.FntLogger

/**
 * H5 弹层路由
 * 1.打开弹框：根据路由参数预加载或打开底部弹框
 * 2.关闭弹框：回传关闭来源
 */
@Router(host = "one|wallet", path = "/show_web_popup", scheme = ".*", hold = true)
internal class FntWebPopupHandler : IRouterHandler {
    private val tag = "FntWebPopupHandler"

    override fun handle(request: Request, result: Result) {
        //获取activity上下文环境
        var activity = request.context as? Activity
        // Falls back to the top activity when the request came from a non-activity context.
        if (activity == null) {
            activity = UiUtils.getTopActivity()
        }
        if (activity == null) {
            FntLogger.logError("$tag [handle] with invalid activity context")
            // -10 is the value of WEB_POPUP_CLOSE_SOURCE_ERROR_INTERNAL.
            onResult(request, result, -10)
            FinLogUT.logError(FntWebConstants.MODULE_WEB_POPUP, "null activity context : ${request.uri}")
            return
        }

        //webUrl适配
        val webUrl = request.uri.getQueryParameter(FntWebConstants.KEY_WEB_URL)
        // A missing show_strategy counts as "0", so only "1" selects preloading.
        val isPreloadPopup = (request.uri.getQueryParameter(FntWebConstants.KEY_SHOW_STRATEGY) ?: FntWebConstants.WEB_POPUP_STRATEGY_SHOW) == FntWebConstants.WEB_POPUP_STRATEGY_PRE_LOAD
        // A missing or non-numeric web_height becomes 0. For example, web_height=400 goes through
        // UiUtils.intSize, while 0 or -5 fall back to WEB_POPUP_HEIGHT.
        val webHeight = request.uri.getQueryParameter(FntWebConstants.KEY_WEB_HEIGHT)?.toIntOrNull() ?: 0
        val webPopupHeight = if (webHeight > 0) UiUtils.intSize(webHeight) else FntWebConstants.WEB_POPUP_HEIGHT
        val jsParams = request.uri.getQueryParameter(FntWebConstants.KEY_JS_PARAMS)
        // Caching stays off unless cache_enable is exactly "1".
        val routerCacheEnable = (request.uri.getQueryParameter(FntWebConstants.KEY_CACHE_ENABLE)
            ?: FntWebConstants.WEB_POPUP_CACHE_DISABLE) == FntWebConstants.WEB_POPUP_CACHE_ENABLE
        FntLogger.logDebug("$tag [handle] isPreloadPopup=$isPreloadPopup ,routerCacheEnable=$routerCacheEnable ,webHeight=$webPopupHeight ,js=$jsParams")

        if (webUrl.isNullOrEmpty()) {
            FntLogger.logError("$tag [handle] with null web url. ${request.uri}")
            onResult(request, result, -10)
            FinLogUT.logError(FntWebConstants.MODULE_WEB_POPUP, "null webUrl : ${request.uri}")
            return
        }

        //build条件足够满足能够进行Web缓存
        val buildConditionCanReuse = routerCacheEnable && activity is LifecycleOwner
        //且apollo开关打开
        val reuseEnable = buildConditionCanReuse && apolloEnableCacheWebPopup()
        val viewStrategy = if (reuseEnable) FntWebPopupViewStrategyCacheImpl else FntWebPopupViewStrategyImpl
        val popupStrategy = if (reuseEnable) FntWebPopupStrategyCacheImpl() else FntWebPopupStrategyImpl
        FntLogger.logInfo("$tag [handle] reuseEnable=$reuseEnable popupStrategy=$popupStrategy, viewStrategy=$viewStrategy")

        //如果预加载，则执行预加载逻辑
        if (isPreloadPopup) {
            // Preloading only prepares the view: the request is answered at once with -1 and
            // nothing is shown.
            val preloadResult = popupStrategy.preloadWebPopup(activity, webUrl, webPopupHeight, viewStrategy)
            //打开url结束场景
            onResult(request, result, FntWebConstants.WEB_POPUP_CLOSE_SOURCE_PRELOAD)
            FntLogger.logDebug("$tag [preload] preloadResult=$preloadResult")
            FinLogUT.logInfo(FntWebConstants.MODULE_WEB_POPUP, "preloadPopup result : $preloadResult")
            return
        }

        //实际显示逻辑
        val popup = popupStrategy.newWebPopup(activity, webUrl, webPopupHeight, viewStrategy)
        FntLogger.logDebug("$tag [show] final show popup=$popup")
        popup.setOnWebPopupShowListener { popupInstance: IFntWebPopup -> FntLogger.logDebug("$tag [onShowWebPopup] popup=$popupInstance") }
        // The request stays open until this fires, so the caller receives the actual close source,
        // for example 1 for the close button or the back key.
        popup.setOnWebPopupHideListener { popupInstance: IFntWebPopup, source: Int ->
            FntLogger.logDebug("$tag [onHideWebPopup] source=$source, popup=$popupInstance")
            //打开url结束场景
            onResult(request, result, source)
            FinLogUT.logInfo(FntWebConstants.MODULE_WEB_POPUP, "hidePopup source : $source")
        }
        popup.setJsData(jsParams)
        popup.show()
    }

    private fun onResult(request: Request, result: Result, source: Int) {
        FntLogger.logDebug("$tag [onResult] source=$source")
        //回传关闭来源并释放路由
        result.putExtra(FntWebConstants.EXTRA_WEB_POPUP_CLOSE_SOURCE, source)
        // Releasing ends the request that hold = true on the route kept open.
        RouterHelper.release(request)
    }

    private fun apolloEnableCacheWebPopup(): Boolean {
        val config = "enable"
        val defaultConfig = "0"
        val groupName = "fin_h5_popup_preload_enable"
        // True only when the remote value is "1"; the default "0" keeps caching off when no value
        // is configured.
        return "1" == config.let {
            ApolloConfig.getString(
                groupName,
                it,
                defaultConfig
            )
        }
    }
}
