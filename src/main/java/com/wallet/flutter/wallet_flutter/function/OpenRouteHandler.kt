/*
 * Opens the route given by the "routerUrl" argument, passing an activity that is not finishing or
 * destroyed, or null if there is none. URLs that isFlutterUri accepts run inside a delayed
 * PluginRegistry2 block; all other URLs run at once. The channel always gets success(null)
 * straight away, before any delayed request runs.
 */
package com.wallet.flutter.wallet_flutter.function

import android.net.Uri
import com.didi.drouter.router.i
import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import app.flutter.PluginRegistry2
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import router.UrlRouter

/**
 * 通过 DRouter 打开 `routerUrl`；Flutter 页面延迟 1 秒后再打开。
 */
class OpenRouteHandler : ActivityMethodHandler {

    /**
     * True when the path or the "path" query parameter contains "flutter", for example
     * "/flutter/home" or "?path=flutter_x". A null path counts as false.
     */
    private fun isFlutterUri(uri: Uri): Boolean {
        return uri.path?.contains("flutter") == true || uri.getQueryParameter("path")?.contains("flutter") == true
    }

    /**
     * The activity is looked up only when this runs, so a delayed call sees the activity's state
     * at that moment.
     */
    private fun startRequestWhenActive(request: i, bindingOwner: ActivityBindingOwner) {
        val activity = bindingOwner.activityBinding?.activity?.takeUnless { it.isFinishing || it.isDestroyed }
        request.A(activity)
    }

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String,
    ) {
        (call.arguments as? Map<*, *>)?.get("routerUrl")?.let { it as? String }
            ?.takeIf { it.isNotEmpty() }
            ?.let { routerUrl ->
                val request = UrlRouter.build(routerUrl)
                if (isFlutterUri(request.y())) {
                    PluginRegistry2.postDelayed3(1000) {
                        startRequestWhenActive(request, bindingOwner)
                    }
                } else {
                    request.A(
                        bindingOwner.activityBinding?.activity?.takeUnless { it.isFinishing || it.isDestroyed },
                    )
                }
            }
        result.success(null)
    }
}
