/*
 * Handles a held router request for the account-info top-up path. When the calling context is a
 * TheOneBaseActivity, it fetches account info behind a loading indicator. It then either follows
 * the KYC jump URL or opens WalletAccInfoActivity with the fetched model. Any other context opens
 * WalletAccInfoActivity directly, with no data and no network call. Because the route is declared
 * with hold = true, every branch calls RouterHelper.release once its work ends.
 */
package com.didi.payment.wallet.global.wallet.view.activity

import android.content.Intent
import com.didi.commoninterfacelib.permission.TheOneBaseActivity
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.activity.accInfo.AccInfo2NetModel
import com.didi.payment.wallet.global.wallet.view.activity.accInfo.AccInfoModel
import com.didi.payment.wallet.global.wallet.view.activity.accInfo.WalletAccInfoActivity
import com.didi.payment.wallet_ui.getCurActivity
import com.didichuxing.foundation.rpc.RpcCallbacks
import router.UrlRouter
import java.io.IOException

/**
 * @description TedIn 跳转
 */
@Router(
    scheme = ".*",
    host = "one",
    path = "/ddw_topup_accinfo",
    hold = true
)
class WalletTedInHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        request.let {
            // The network model gets the application context, while activity launches and toasts
            // use the request's own context.
            val applicationContext = it.context.applicationContext
            val accInfo2NetModel =
                AccInfo2NetModel(applicationContext)
            // Only this activity type takes the fetch path with a loading indicator.
            if (it.context is TheOneBaseActivity) {
                val wRouterLoading = RouterKtx.RouterLoading(it.context)
                wRouterLoading.showLoading()
                // The service declares main-thread callbacks, so the loading view and the
                // navigation below can be touched directly.
                accInfo2NetModel.getAccInfo(object :
                    RpcCallbacks.RpcCallback<AccInfoModel?> {
                    override fun onSuccess(model: AccInfoModel?) {
                        // Loading is dismissed first in both callbacks, so it never stays on
                        // screen whatever the outcome.
                        wRouterLoading.dismissLoading()
                        // A null or invalid model produces no navigation and no message, but the
                        // request is still released below.
                        if (model != null) {
                            if (model.isValid) {
                                // A non-empty kycJump takes priority: the user is routed to that
                                // URL and the account page is not opened at all.
                                if (!model.data?.kycJump.isNullOrEmpty()) {
                                    UrlRouter.of(model.data?.kycJump)
                                        .go(
                                            getCurActivity(it.context),
                                            RouterKtx.WalletRouterCallBack()
                                        )
                                } else {
                                    val intent =
                                        Intent(
                                            it.context,
                                            WalletAccInfoActivity::class.java
                                        )
                                    // The account page receives the whole response model under the
                                    // "data" extra.
                                    intent.putExtra("data", model)
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK
                                    )
                                    it.context.startActivity(intent)
                                }
                            }
                        }
                        // Release runs after every success outcome, valid or not, so the held
                        // request never stays open.
                        RouterHelper.release(it)
                    }

                    override fun onFailure(e: IOException) {
                        wRouterLoading.dismissLoading()
                        it.context.run {
                            WalletToast.showFailedMsg(
                                this,
                                getString(R.string.Others_APP_exception)
                            )
                            // On failure the user sees the generic exception toast, and then the
                            // request is released.
                            RouterHelper.release(request)
                        }
                    }
                })
            } else {
                // This fallback passes no "data" extra, so the account page starts without a
                // fetched model.
                val intent = Intent(it.context, WalletAccInfoActivity::class.java)
                // NEW_TASK is needed here because this context may not be an activity.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
                it.context.startActivity(intent)
                RouterHelper.release(request)
            }
        }
    }
}
