/*
 * Gates navigation behind a per-SKU freeze check. The handler reads a target url and skuId from
 * the query and consults the cached list of frozen SKU ids. It forwards straight to the url when
 * the SKU is not in that list, or when the id is missing or not numeric. With no url, it shows a
 * loading dialog, asks the freeze service for dialog content, and then shows a drawer dialog whose
 * button clicks are tracked. With a url, it forwards with skuId added as an int extra.
 */
package com.didi.payment.wallet.global.router

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.service.ISkuFreezeService
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.wallet.global.model.resp.WalletAccountStatus
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent
import com.didi.payment.wallet_ui.loading.WalletLoadingDialog
import router.UrlRouter

@Router(host = "one|wallet", path = "/ddw_sku_freeze_alert", scheme = ".*", interceptor = [WalletRouterInterceptor::class])
class SkuFreezeHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val url = request.uri.getQueryParameter("url")
        val skuId = request.uri.getQueryParameter("skuId")
        val inputExtras = request.extra
        val sIds = WalletAccountStatus.skuFreezeIdsCache
        // The comparison to false matters. When the cache itself is null the expression is null,
        // so this branch is skipped and the later checks decide. A skuId that does not parse to an
        // int gives null, which the list does not contain, so the request forwards here.
        if (sIds?.contains(skuId?.toIntOrNull()) == false) {
            UrlRouter.build(url).putExtras(inputExtras).start(request.context)
            return
        }
        if (skuId == null) {
            UrlRouter.build(url).putExtras(inputExtras).start(request.context)
            return
        }
        skuId.let {
            if (!TextUtils.isDigitsOnly(it)) {
                UrlRouter.build(url).putExtras(inputExtras).start(request.context)
                return
            }
            if (url == null) {

                val skuFreezeService =
                    UrlRouter.buildService(ISkuFreezeService::class.java).getService() as ISkuFreezeService
                var activity: Activity? = null
                // Prefers the caller's own Activity and otherwise falls back to the top visible
                // one, which must host both dialogs. If neither exists, the freeze info is still
                // requested but no dialog is shown.
                activity = if (request.context is Activity) {
                    request.context as Activity
                } else {
                    UiUtils.getValidTopActivity()
                }
                var loadingDialog: WalletLoadingDialog? = null
                activity?.run {
                    loadingDialog = WalletLoadingDialog.createTop(this)
                }
                loadingDialog?.show()
                val trackMap = mutableMapOf<String, Any?>()
                trackMap["skuid"] = "1"

                skuFreezeService.getFreezeInfo(it.toInt()) { info ->
                    var dialog: WalletDialog? = null
                    loadingDialog?.dismiss()
                    activity?.run {
                        var builder = WalletDrawerContent.Builder()
                        val content = builder.apply {
                            horizontalAction = true
                            title = info.title ?: ""
                            content = info.desc ?: ""
                            secondBtnText = info.confirmBtn ?: ""
                            firstBtnText = info.cancelBtn ?: ""
                            // The second button is the confirm action. It navigates to the confirm
                            // link only when one is present, records its button text in the shared
                            // tracking map, then dismisses the dialog.
                            secondClickListener = View.OnClickListener {

                                if (!TextUtils.isEmpty(info.confirmLink))
                                    UrlRouter.build(info.confirmLink).start(request.context)

                                trackMap["button_name"] = secondBtnText
                                FinOmegaSDK.trackEvent(
                                    "fin_sku_freeze_popup_ck",
                                    trackMap
                                )
                                dialog?.dismiss()
                            }
                            firstClickListener = View.OnClickListener {
                                trackMap["button_name"] = firstBtnText
                                FinOmegaSDK.trackEvent(
                                    "fin_sku_freeze_popup_ck",
                                    trackMap
                                )
                                dialog?.dismiss()
                            }
                        }

                        dialog = WalletDialog.configDrawer(this, content, false, false)
                        FinOmegaSDK.trackEvent(
                            "fin_sku_freeze_popup_sw",
                            "skuid",
                            "1"
                        )
                        dialog?.show()
                    }
                }
            } else {
                UrlRouter.build(url).putExtras(inputExtras).putExtra("skuId", it.toInt())
                    .start(request.context)
            }
        }
    }
}
