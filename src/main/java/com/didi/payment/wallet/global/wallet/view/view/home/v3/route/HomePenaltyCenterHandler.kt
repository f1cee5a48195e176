/*
 * Handles the /penalty_cashin_block route by showing a drawer built from request strings: a title,
 * a subtitle, one button and an optional link. The drawer appears only when both title and button
 * are non-empty; otherwise the route does nothing. Show and click events are tracked with the same
 * parameter map.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.route

import android.view.View

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.WalletUriParam
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawer

import router.UrlRouter

@Router(
    scheme = ".*",
    host = "one|wallet",
    path = "/penalty_cashin_block",
    interceptor = [WalletRouterInterceptor::class])
class HomePenaltyCenterHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {

        // Each parameter is passed through WalletUriParam.decode, and a null result becomes an
        // empty string, so later checks only need isEmpty.
        val title = WalletUriParam.decode(request.getString("title")) ?: ""
        val subtitle = WalletUriParam.decode(request.getString("subtitle")) ?: ""
        val button = WalletUriParam.decode(request.getString("button")) ?: ""
        val link = WalletUriParam.decode(request.getString("link")) ?: ""
        val popupSource = WalletUriParam.decode(request.getString("popup_source")) ?: ""

        val params: HashMap<String, Any> = HashMap()
        params["maintitle_copy"] = title
        params["subtitle_copy"] = subtitle
        params["jump_link"] = link
        params["popup_source"] = popupSource

        if (title.isNotEmpty() && button.isNotEmpty()) {
            val dialog: WalletDialog = WalletDialog.createDrawer(request.context,false,false)

            dialog.setContentView(WalletDrawer.Builder().apply {
                this.title = title
                this.content = subtitle
                this.firstBtnText = button
                this.firstClickListener = (object : DoubleCheckOnClickListener() {
                    override fun doClick(v: View?) {
                        // With no link the button only closes the drawer; otherwise it closes the
                        // drawer and then routes with a wallet router callback.
                        if (link.isEmpty()) {
                            dialog.dismiss()
                        } else {
                            dialog.dismiss()
                            UrlRouter.build(link).start(request.context, RouterKtx.WalletRouterCallBack())
                        }

                        // The click is tracked after either branch, using the params map built
                        // before the drawer.
                        FinOmegaSDK.trackEvent("fin_wallet_home_popup_ck", params)
                    }
                })
            }.build(request.context))

            dialog.show()

            // The show event is tracked once for each shown drawer, right after show().
            FinOmegaSDK.trackEvent("fin_wallet_home_popup_sw", params)
        }
    }
}
