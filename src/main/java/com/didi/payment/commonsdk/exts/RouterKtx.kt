/*
 * Reports the outcome of a DRouter navigation to tracking and logs, and supplies a loading hook
 * that sends show and hide calls to whichever screen or module owns a context.
 * WalletRouterCallBack turns each onResult into exactly one onSuccess or onFailure call, and both
 * emit the same tracking event with code 1 or 0. RouterLoading posts every show or dismiss to the
 * main thread and passes it to handleLoading, which picks a single target from the context. When
 * no target fits, the call is dropped silently.
 */
package com.didi.payment.commonsdk.exts

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.didi.drouter.router.j
import com.didi.drouter.router.k
import com.didi.drouter.store.d_2
import com.didi.payment.base.proxy.LoadingProxyHolder
import com.didi.payment.base.service.IConsumeService
import com.didi.payment.base.service.ICreditCardService
import com.didi.payment.base.service.IHomeService
import com.didi.payment.base.service.IModuleService
import com.didi.payment.base.service.IPaymentService
import com.didi.payment.base.service.ITransferService
import com.didi.payment.base.service.IUtilitiesService
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.base.view.webview.fusion.model.UrlUtil
import com.didi.payment.commonsdk.constants.WalletLoadingContract
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet_ui.getCurActivity
import router.UrlRouter
import java.io.Serializable

/**
 * DRouter 扩展：允许外部设置 Loading 的 显示/隐藏
 */
class RouterKtx {

    /**
     * A subclass that overrides onSuccess or onFailure without calling super loses the tracking
     * event and, for failures, the error log.
     */
    open class WalletRouterCallBack : k.a_2() {
        override fun onActivityResult(requestCode: Int, intent: Intent?) {}

        /**
         * Branches on result.w(). Above 1 is a success with the requested uri. Exactly 1 needs a
         * second check against d_2.c. Any other value is a failure.
         */
        override fun onResult(result: j) {
            val uri = result.v().y()
            when {
                result.w() > 1 -> {
                    onSuccess(uri, result.x()?.simpleName)
                }
                result.w() == 1 -> {
                    val key = UrlUtil.getLowerUriKey(uri)
                    val infSet = d_2.c(key)
                    // An empty lookup reports the requested uri as the failure.
                    if (infSet.isEmpty()) {
                        onFailure(uri)
                    } else {
                        // Only the first entry is examined, and any further entries are ignored.
                        val at = infSet.firstOrNull()
                        val uriStr = at?.o()
                        val curUri = uriStr?.run { Uri.parse(uriStr) }
                        /* 通配路由（one.* 或 one/.*）视为失败 */
                        if (curUri == null || curUri.host == "one.*" || (curUri.host == "one" && curUri.path == "/.*")) {
                            // This reports the matched uri rather than the requested one. It is
                            // null only when o() returned null, because Uri.parse of a non-null
                            // string gives a Uri.
                            onFailure(curUri)
                        } else {
                            // The success also carries the matched uri. For example, a match with
                            // host "pay" counts as a success, while "one" with path "/.*" counts as
                            // a failure.
                            onSuccess(curUri, result.x()?.simpleName)
                        }
                    }
                }
                else -> {
                    onFailure(uri)
                }
            }
        }

        open fun onSuccess(uri: Uri?, className: String?) {
            FinOmegaSDK.trackEvent(
                "tech_wallet_router_result_sw", mapOf<String, Any>(
                    "url" to "$uri",
                    "code" to 1
                )
            )
        }

        /**
         * The failure reuses the success event name with code 0 and also writes an error log keyed
         * "uri".
         */
        open fun onFailure(uri: Uri?) {
            FinOmegaSDK.trackEvent(
                "tech_wallet_router_result_sw", mapOf<String, Any>(
                    "url" to "$uri",
                    "code" to 0
                )
            )
            FinLogUT.logError(
                "Router",
                mapOf("uri" to "$uri")
            )
        }
    }

    interface ILoading: LoadingProxyHolder.ILoadingProxy, Serializable

    /**
     * Keeps the context it was built with. Each call finds its target again from that context, so
     * nothing is cached between show and dismiss.
     */
    class RouterLoading(var context: Context) : ILoading {

        override fun showLoading() {
            WalletExecutors.runOnMain {
                // Safe calls are used because handleLoading fills at most one of the three
                // arguments.
                handleLoading(context) { activity, contract, service ->
                    activity?.showLoading()
                    contract?.showLoadingDialog()
                    service?.showLoading(context)
                }
            }
        }

        override fun dismissLoading() {
            WalletExecutors.runOnMain {
                handleLoading(context) { activity, contract, service ->
                    activity?.hideLoading()
                    contract?.dismissLoadingDialog()
                    service?.hideLoading(context)
                }
            }
        }
    }

    companion object {
        /**
         * 按顺序只取其一：
         * 1、Activity extends [WBaseActivity]
         * 2、Activity extends [WalletLoadingContract]
         * 3、context 属于某个模块的 [IModuleService]
         */
        private fun handleLoading(
            context: Context,
            action: (WBaseActivity<*>?, WalletLoadingContract?, IModuleService?) -> Unit
        ) {
            // If no activity is found, act is null and both guards below are false, so the lookup
            // continues to the module services.
            val act = context.getCurActivity()
            if (act?.isFinishing == true || act?.isDestroyed == true) return
            // All six services are looked up on every call, even when an activity branch wins.
            val cardService: IModuleService? = UrlRouter.build(ICreditCardService::class.java).getService()
            val transferService: IModuleService? = UrlRouter.build(ITransferService::class.java).getService()
            val utilitiesService: IModuleService? = UrlRouter.build(IUtilitiesService::class.java).getService()
            val consumeService: IModuleService? = UrlRouter.build(IConsumeService::class.java).getService()
            val paymentService: IModuleService? = UrlRouter.build(IPaymentService::class.java).getService()
            val homeService: IModuleService? = UrlRouter.build(IHomeService::class.java).getService()
            // The first match wins. An activity that is both a WBaseActivity and a
            // WalletLoadingContract is treated as WBaseActivity. Services are checked in the order
            // home, card, transfer, consume, utilities, payment, which differs from the order of
            // the lookups above.
            when {
                act is WBaseActivity<*> -> {
                    action.invoke(act, null, null)
                }
                act is WalletLoadingContract -> {
                    action.invoke(null, act, null)
                }
                homeService != null && homeService.isModuleContext(context) -> {
                    action.invoke(null, null, homeService)
                }
                cardService != null && cardService.isModuleContext(context) -> {
                    action.invoke(null, null, cardService)
                }
                transferService != null && transferService.isModuleContext(context) -> {
                    action.invoke(null, null, transferService)
                }
                consumeService != null && consumeService.isModuleContext(context) -> {
                    action.invoke(null, null, consumeService)
                }
                utilitiesService != null && utilitiesService.isModuleContext(context) -> {
                    action.invoke(null, null, utilitiesService)
                }
                paymentService != null && paymentService.isModuleContext(context) -> {
                    action.invoke(null, null, paymentService)
                }
            }
        }
    }

}
