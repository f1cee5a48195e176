/*
 * Shows a toast from the toast and toastType arguments through a ToastDisplayer obtained from
 * UrlRouter, and always answers null.
 */
package com.wallet.flutter.wallet_flutter.function

import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import router.UrlRouter
import ui.toast.ToastDisplayer

class ToastFunction : ActivityMethodHandler {

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String
    ) {
        val bizName = (call.arguments as? Map<*, *>)?.get("bizName") as? String
        // A non-empty bizName is passed to d before c; otherwise c is called on a fresh builder
        // with nothing passed to d.
        if (!bizName.isNullOrEmpty()) {
            val loader = UrlRouter.build(ToastDisplayer::class.java)
            loader.d(bizName)
            // toastType is used only when it arrives as an Int; any other type becomes null.
            val displayer = loader.c() as ToastDisplayer?
            displayer?.showToast(
                (call.arguments as? Map<*, *>)?.get("toast") as? String,
                (call.arguments as? Map<*, *>)?.get("toastType") as? Int
            )
        } else {
            val displayer = UrlRouter.build(ToastDisplayer::class.java).c() as ToastDisplayer?
            displayer?.showToast(
                (call.arguments as? Map<*, *>)?.get("toast") as? String,
                (call.arguments as? Map<*, *>)?.get("toastType") as? Int
            )
        }
        // Runs even when no displayer was found and nothing was shown.
        result.success(null)
    }
}
