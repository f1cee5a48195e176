/*
 * Handles the deep link that returns the user after authorizing signing for this channel. It
 * copies authCode, authState and channel_id from the link into the base handler's fields, then
 * runs the shared verification.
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
    path = "/bindbank/alipay")
class AliPaySignBackHandler: BaseChannelSignBackHandler() {

    /**
     * The lookup runs again on every call. Results reach the sign screen only if it is still on
     * top and hosts the sign fragment; otherwise null sends the base handler to its fallback tips.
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
        authCode = request.getString("authCode")
        authState = request.getString("authState")
        // A missing or non-numeric channel_id falls back to 0 instead of throwing.
        channelId = try {
            request.getString("channel_id")?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            0
        }
        showTipStyle = 0
        FinLogUT.logInfo(FinLogUT.M_NAME_SIGN_FLOW, "back didi app")
        // Must come last, because the base handler builds its tip logic and starts verification
        // from the fields set above.
        super.handle(request, result)
    }
}
