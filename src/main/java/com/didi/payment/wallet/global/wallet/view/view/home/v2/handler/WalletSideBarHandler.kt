/*
 * Routes the native wallet path to a registered home version. The app_type value decides which
 * version key and which fixed string argument are used. A shared map caches a per-URL flag
 * computed from d_2.c, so each distinct URL text is evaluated once for the whole process.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.handler

import android.annotation.SuppressLint
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.store.d_2
import com.didi.drouter.utils.i
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeController
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.version.HomeVersionManager
import com.didi.payment.wallet.global.wallet.view.view.home.version.IVersion

@Router(host = "one|wallet", scheme = ".*", path = "/nativeWallet", interceptor = [WalletRouterInterceptor::class])
class WalletSideBarHandler : IRouterHandler {

    companion object {
        /**
         * Shared by every instance and never cleared. It is keyed by the full URI text, so two
         * URLs differing only in a query parameter get separate entries.
         */
        val multiMatchMap = mutableMapOf<String, Boolean>()
    }

    @SuppressLint("RestrictedApi")
    private fun notNeedHandle(request: Request): Boolean {
        val url = i.e(request.y())
        val uriText = url.toString()
        var needHandle = multiMatchMap[uriText]
        // Only the first request for a URI text computes the flag; later requests reuse the stored
        // Boolean. For example, a URL for which d_2.c returns two entries is stored and returned
        // as true.
        if (needHandle == null) {
            needHandle = d_2.c(url).size > 1
            multiMatchMap[uriText] = needHandle
        }
        return needHandle
    }

    override fun handle(request: Request, result: Result) {
        val requestCode = request.e("requestCode")
        val ext = request.j("ext")
        val fromId = request.j("fromId")
        // "sa" selects the version keyed by getWalletHomeVersion(1, 1) and passes "4". Any other
        // value, including none, uses getWalletHomeVersion(1, 0) and passes "1". If no version is
        // registered under the key, the safe call does nothing.
        if (request.j("app_type") == "sa") {
            (HomeVersionManager.getVerMapManager()[WalletHomeController.getWalletHomeVersion(1, 1)] as IVersion?)?.call(request.context, requestCode, ext, "4", fromId)
        } else {
            // A missing entry is stored as an empty string, so this path never sets entryParam to
            // null.
            val entry = request.j("entry") ?: ""
            HomeV4TracerManager.entryParam = entry
            (HomeVersionManager.getVerMapManager()[WalletHomeController.getWalletHomeVersion(1, 0)] as IVersion?)?.call(request.context, requestCode, ext, "1", fromId)
        }
    }
}
