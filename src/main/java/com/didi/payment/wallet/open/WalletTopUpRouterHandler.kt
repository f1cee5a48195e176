/*
 * Routes top-up deep links to a wallet top-up page. handle either opens the page at once, or for
 * some clients asks the server for a top-up link behind a loading dialog, routing a non-blank link
 * directly and sending every other outcome to oldTopUp. oldTopUp rebuilds the query from the
 * incoming URL, adds the terminal id, refreshes tracking attributes and opens the Flutter page.
 */
package com.didi.payment.wallet.open

import android.util.Log
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.service.IBaseBrazilService
import com.didi.payment.base.tracker.FinExtAttrBiz
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.wallet.open.net.TopUpNetModel
import com.didi.payment.wallet.open.net.TopUpSelectResp
import com.didi.payment.wallet_ui.loading.WalletLoadingDialog
import com.didichuxing.foundation.rpc.RpcCallbacks
import kotlin.text.Regex
import router.UrlRouter
import wallet.router.FlutterRouter
import java.io.IOException

@Router(
    scheme = ".*",
    host = "one|wallet",
    path = "(/ddw_top_up)|(/payment_topup_channel)|(/dw_balance_top_up)",
    thread = 1,
    interceptor = [WalletRouterInterceptor::class]
)
class WalletTopUpRouterHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        FinOmegaSDK.trackEvent("fin_wallettopup_router_en")
        // When request.v() is null nothing is routed, though the entry event has already been
        // tracked.
        val context = request.v() ?: return
        // A value of "1" skips the server lookup and passes newVersion 1. A missing value reads as
        // "0".
        val newVersion = request.d().getString(PARAMS_DEPOSIT_PIX_OTHER_IN, "0")
        if (newVersion == "1") {
            oldTopUp(request, 1)
            return
        }
        val isPassengerBr = WalletCommonParamsUtil.isPassengerBrazilClient()

        if (isPassengerBr || WalletCommonParamsUtil.is99PayClient()) {
            // Both callbacks dismiss the dialog first, so it is closed however the request ends.
            val dialog = WalletLoadingDialog.createTop(context)
            dialog.show()
            val sourceZone = request.d().getString("sourceZone") ?: "WALLET"
            TopUpNetModel(request.v()).getTopUpEnter(sourceZone, object :
                RpcCallbacks.RpcCallback<TopUpSelectResp> {
                override fun onFailure(e: IOException?) {
                    dialog.dismiss()
                    oldTopUp(request)
                }

                override fun onSuccess(resp: TopUpSelectResp?) {
                    dialog.dismiss()
                    if (resp != null && resp.errno == 0) {
                        // The link request is given the incoming request's d() extras through b.
                        if (!resp.data?.topUpLink.isNullOrBlank()) {
                            UrlRouter.buildRequest(resp.data?.topUpLink).apply {
                                b.putAll(request.d())
                            }.B(request.v(), RouterKtx.WalletRouterCallBack())
                        } else {
                            // newVersion may be null here when data is absent, replacing the
                            // default 0.
                            oldTopUp(request, resp.data?.newVersion)
                        }

                    } else oldTopUp(request)
                }
            })
        } else {
            oldTopUp(request)
        }
    }

    /**
     * If the URL holds none of the three paths, this returns without opening a page, after the
     * payment type has already been set.
     */
    private fun oldTopUp(request: Request, newVersion: Int? = 0) {
        UrlRouter.buildService(IBaseBrazilService::class.java).getService()?.setPaymentType(request.j("payments_type"))
        val url = request.y().toString()
        val tack = when {
            url.contains(PATH_WALLET_TOPUP) -> url.substring(
                url.indexOf(
                    PATH_WALLET_TOPUP
                ) + PATH_WALLET_TOPUP.length
            )
            url.contains(PATH_WALLET_TOPUP_CHANNEL) -> url.substring(
                url.indexOf(
                    PATH_WALLET_TOPUP_CHANNEL
                ) + PATH_WALLET_TOPUP_CHANNEL.length
            )
            url.contains(PATH_LATOUR_TOPUP_CHANNEL) -> {
                url.substring(
                    url.indexOf(
                        PATH_LATOUR_TOPUP_CHANNEL
                    ) + PATH_LATOUR_TOPUP_CHANNEL.length
                )
            }
            else -> return
        }
        // With tack "?a=1" this yields "?a=1&terminalId=T". With an empty tack it yields
        // "?terminalId=T".
        val topUpExtParams = "&terminalId=${
            WalletCommonParamsUtil.getTerminalId(
                ApplicationContextProvider.getContext()
            )
        }"
        // Start the query with '?' when the remaining path carries none yet
        val extParams =
            tack.plus(if (!tack.contains("?")) topUpExtParams.replace(Regex("&"), "?") else topUpExtParams)
        val value = request.j("notClear")
        // The ext attributes are merged only when needUpdateExt allows it for the notClear value.
        var needUpdateExtAttr = FinExtAttrBiz.needUpdateExt(value)
        if (needUpdateExtAttr) {
            FinExtAttrBiz().updateExtAttrs2FinGlobalAttrs(request.j("ext"))
        } else {
            Log.i("ddf", "has notClearFlag")
        }
        val argument: Map<String, Any?> =
            mapOf(PARAMS_DEPOSIT_NEW_VERSION to newVersion)
        FlutterRouter.openWithParams("/wallet_topup_main".plus(extParams), argument, request.v())
    }


    companion object {
        const val PATH_WALLET_TOPUP = "/ddw_top_up"
        const val PATH_WALLET_TOPUP_CHANNEL = "/payment_topup_channel"
        const val PATH_LATOUR_TOPUP_CHANNEL = "/dw_balance_top_up"
        const val PARAMS_DEPOSIT_PIX_OTHER_IN = "fromOtherMethod"
        const val PARAMS_DEPOSIT_NEW_VERSION = "newVersion"
    }
}
