/*
 * Handles the return deep link for this channel's signing. Unlike the other back handler, it reads
 * no auth code and passes the link's signNo through authState before handing off to the shared
 * verification.
 */
package com.didi.payment.base.sign.backhandler

import androidx.fragment.app.FragmentActivity
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.sign.ChannelSignFlowVM
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.sign.IChannelSignHost
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet_ui.push.WalletPushLifecycle

@Router(
    scheme = ".*",
    host = "landscape",
    path = "/bindbank/mercadopago")
class MercadoPagoSignBackHandler: BaseChannelSignBackHandler() {

    /**
     * Uses the same lookup as the other back handler: it returns null unless the top activity is a
     * sign host showing the sign fragment.
     */
    override fun getSignFlowVM(): ChannelSignFlowVM? {
        var activity = WalletPushLifecycle.getTopActivityReference()?.get()
        if (activity is IChannelSignHost && activity is FragmentActivity) {
            val f = ChannelSignMgr.getSignFragment(activity) ?: return null
            return ChannelSignFlowVM.get(f)
        }
        return null
    }

    override fun handle(request: Request, result: Result) {
        authState = request.getString("signNo") // signNo作为authState
        // A missing or unparsable channel_id becomes 0.
        channelId = try {
            request.getString("channel_id")?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            0
        }
        showTipStyle = 0
        FinLogUT.logInfo(FinLogUT.M_NAME_SIGN_FLOW, "back didi app")
        // Called only after the fields are set, because the base handler reads them immediately.
        // authCode is never assigned by this handler.
        super.handle(request, result)
    }
}
