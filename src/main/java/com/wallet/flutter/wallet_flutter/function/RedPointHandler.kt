/*
 * Reports whether the red point should show: it returns true only when the stored flag reads
 * false, then stores true so every later call returns false.
 */
package com.wallet.flutter.wallet_flutter.function

import common.PreferenceStore
import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 首次进入红点：`PreferenceStore` 去重，返回是否曾未读过。
 */
class RedPointHandler : ActivityMethodHandler {

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String,
    ) {
        val redPointSeen = PreferenceStore.getBoolean("ddw_toup_tedin_redpoint")
        if (!redPointSeen) {
            // Written only when the flag is unset, so repeat calls don't rewrite the preference.
            PreferenceStore.putBoolean("ddw_toup_tedin_redpoint", true)
        }
        result.success(!redPointSeen)
    }
}
