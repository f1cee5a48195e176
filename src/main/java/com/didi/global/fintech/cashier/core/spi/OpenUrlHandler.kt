/*
 * Opens the URL carried by a cashier action by one of three routes: the router, the internal web
 * activity or the cashier web activity. For an open-url action, non-HTTP URLs go to the router and
 * the soda theme uses the internal browser. Otherwise common wallet parameters are appended and
 * the cashier web screen opens, for a result only when the action asks to close the cashier. For
 * an open-url-redirect action, all common parameters plus a fintech token are appended, and the
 * web screen is always started for a result with a BNPL scene extra.
 */
package com.didi.global.fintech.cashier.core.spi

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import cashier.view.ActivityResultHandler
import app.cashier3.WebUrlBuilder
import com.didi.global.fintech.cashier.core.GlobalCashierWebActivity
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.base.web.WebBrowserUtil
import membership2.MembershipFacade
import router.UrlRouter
import serviceannotation.ServiceAlias
import uiutils.VisibilityUtils

@ServiceAlias(alias = "open_url")
class OpenUrlHandler : cashier.handlers.UrlRedirectHandler {
    override fun handle(lifecycleOwner: LifecycleOwner, data: CashierAction?): Boolean {
        // Only an activity, or a fragment with a context, can open anything; any other owner gets
        // false.
        val context = lifecycleOwner as? FragmentActivity ?: (lifecycleOwner as? Fragment)?.context
        ?: return false
        val url = data?.actionData?.url
        // An open-url action with an empty URL falls through, and the redirect branch then rejects
        // it because it needs the same non-empty URL.
        if (data?.openUrl() == true && url != null && url.isNotEmpty()) {
            //非http链接走路由跳转
            if (!WebUrlBuilder.isHttpUrl(url)) {
                // Returns true without checking whether the router could handle the URL.
                UrlRouter.build(url).start()
                return true
            }
            //soda走内置web页
            if (CashierFacade.getInstance().theme.sodaRider()) {
                WebBrowserUtil.startInternalWebActivity(context, url, "")
                // When the action asks to close the cashier, an owner that implements
                // ActivityResultHandler gets result code 7; other owners are left unchanged.
                if (data.actionData != null && data.actionData!!.closeCashierWhenOpenH5) {
                    (lifecycleOwner as? ActivityResultHandler)?.setResultCode(7)
                }
                return true
            }
            //直接拼接通用参数
            val w2pUrl: String = WebUrlBuilder.buildUrlWithParams(
                url, WalletCommonParamsUtil.getCommonParam(
                    context
                )
            )
            val intent = Intent(context, GlobalCashierWebActivity::class.java)
            intent.putExtra("URL", w2pUrl)
            when (lifecycleOwner) {
                is FragmentActivity -> {
                    data.actionData?.let {
                        // Closing the cashier uses request code 201 so the owner's result callback
                        // fires when the page returns; otherwise the page starts with no result
                        // expected. If actionData is null, nothing starts, yet true is still
                        // returned.
                        VisibilityUtils.ifElse(it.closeCashierWhenOpenH5, {
                            lifecycleOwner.startActivityForResult(intent, 201)
                        }, {
                            lifecycleOwner.startActivity(intent)
                        })
                    }

                }
                is Fragment -> {
                    data.actionData?.let {
                        VisibilityUtils.ifElse(it.closeCashierWhenOpenH5, {
                            lifecycleOwner.startActivityForResult(intent, 201)
                        }, {
                            lifecycleOwner.startActivity(intent)
                        })
                    }
                }
            }
            return true
        }
        val redirectUrl = data?.actionData?.url
        if (data?.openUrlRedirect() == true && redirectUrl != null && redirectUrl.isNotEmpty()) {
            // Copying into a new mutable map lets the token be added without changing the map
            // returned by getAllParams.
            val commonParams = WalletCommonParamsUtil.getAllParams().toMutableMap()
            // A missing token is sent as an empty value rather than left out.
            commonParams["fintech_token"] = (MembershipFacade.getMembershipService().getToken() ?: "")
            val targetUrl = WebUrlBuilder.buildUrlWithParams(redirectUrl, commonParams)
            val intent = Intent(context, GlobalCashierWebActivity::class.java)
            intent.putExtra("URL", targetUrl)
            // The scene extra and request code 202 set this flow apart from the 201 flow.
            intent.putExtra("CashierWebScene", "CashierWebSceneBnpl")
            when (lifecycleOwner) {
                is FragmentActivity -> {
                    lifecycleOwner.startActivityForResult(intent, 202)
                }
                is Fragment -> {
                    lifecycleOwner.startActivityForResult(intent, 202)
                }
            }
            return true
        }

        return false
    }

    override fun onDestroy() {
    }
}
