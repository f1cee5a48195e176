/*
 * Handles the Pix bank guide route by collecting a DisableTips payload and forwarding it to the
 * transfer-to-bank page. The payload either comes ready-made with the request or is built from URL
 * query parameters. It is then attached under the same key, so the target page reads one value
 * either way.
 */
package com.didi.payment.transfer.router

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.c_2
import com.didi.drouter.router.i
import com.didi.drouter.router.j
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.transfer.channels.TransChannelResp
import com.didi.payment.transfer.constants.TransferContants
import router.UrlRouter

/**
 * The route is bound to WalletRouterInterceptor, and the scheme pattern places no limit on the
 * scheme.
 */
@Router(host = "one|wallet",
    path = "/ddw_pix_bank_guide",
    interceptor = [WalletRouterInterceptor::class],
    scheme = ".*")
class PixBankGuideRouterHandler : c_2 {

    override fun handle(request: i, result: j) {

        //核心数据解析
        val disableTips = if (request.i("intent_param_key_disable_tips") != null) {
            // A value already present under the key is forwarded unchanged; none of its fields are
            // rebuilt from the query.
            request.i("intent_param_key_disable_tips")
        } else {
            // Each field takes the looked-up parameter value as is; no parameter is required, and
            // nothing is checked or defaulted here.
            var title = request.y().getQueryParameter("title")
            var content = request.y().getQueryParameter("content")
            var confirmButton = request.y().getQueryParameter("confirm_button")
            var confirmLink = request.y().getQueryParameter("confirm_button_link")
            var cancelButton = request.y().getQueryParameter("cancel_button")
            var userKycStatus = request.y().getQueryParameter("user_kyc_status")
            var disableTips = TransChannelResp.DisableTips()
            disableTips.title = title
            disableTips.content = content
            disableTips.confirmButton = confirmButton
            disableTips.confirmLink = confirmLink
            disableTips.cancelButton = cancelButton
            disableTips.kycStatus = userKycStatus
            disableTips
        }
        // The result is attached under the same key it was read from.
        UrlRouter.build(TransferContants.Router.getRouteUrl("/transfertobank"))
            .o("intent_param_key_disable_tips", disableTips)
            .A(request.v())

    }
}
