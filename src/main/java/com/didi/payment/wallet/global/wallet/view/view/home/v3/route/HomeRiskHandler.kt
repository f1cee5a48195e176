/*
 * Handles the /ddw_risk_control route by parsing the bizparams JSON into a map and sending it to
 * the anti-cheating service. It routes to url only when the response grants access. A network
 * failure toasts the exception message, and a denied or missing flag toasts a system-busy message.
 * The RPC service is created once, lazily, from the application context and the base URL.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.route

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.home.R
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.getActivityContext
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient

import java.io.IOException

import router.UrlRouter

@Router(scheme = ".*",
    host = "one|wallet",
    path = "/ddw_risk_control",
    interceptor = [WalletRouterInterceptor::class])
class HomeRiskHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        try {
            val bizParams = request.getString("bizparams");
            // Missing or empty bizparams ends the route with no feedback to the user.
            if(bizParams.isNullOrEmpty()) return;

            // JSON that fails to parse into a map is caught and treated as null, so the route also
            // ends silently.
            val map = try { GsonKtx.gson.fromJson(bizParams, Map::class.java) } catch(e: Exception) { null }
            if(map == null) {
                return;
            }

            val url = request.getString("url");

            @Suppress("UNCHECKED_CAST")
            antiCheatingService.checkAntiCheating(map as Map<String, Any>, object : RpcCallbacks.RpcCallback<AntiCheatingEntity> {
                override fun onFailure(e: IOException?) {
                    WalletToast.toastFail(request.context.getActivityContext(), e?.message);
                }

                override fun onSuccess(entity: AntiCheatingEntity?) {
                    // Only an explicit true grants access, and a null entity, data or flag counts
                    // as denied. For example, {"data":{}} yields false and shows the busy toast.
                    val accessFlag = entity?.data?.accessFlag == true;
                    if (accessFlag) {
                        if (url.isNullOrEmpty()) {
                            // Failing to obtain url is exception, so do nothing here
                        } else {
                            UrlRouter.build(url).start(request.context);
                        }
                    } else {
                        WalletToast.toastFail(request.context.getActivityContext(), UiUtils.getString(R.string.global_sug_system_busy))
                    }
                }
            });
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * The service is shared by all handler instances and built on first use.
         */
        val antiCheatingService by lazy {
            RpcClient(ApplicationContextProvider.getContext()).create(WalletAntiCheatingService::class.java, BaseUrlProvider.baseUrl);
        }
    }
}
