/*
 * Receives the sign callback link declared by the router annotation, stores its code and state
 * query values in the base handler's fields, then runs the base sign-back handling on the main
 * thread after a 500 ms delay. The base handling gets its flow view model from getSignFlowVM,
 * which looks it up through the topmost activity's sign fragment.
 */
package com.didi.global.fintech.cashier.mealvoucher.handler

import androidx.fragment.app.FragmentActivity
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.sign.ChannelSignFlowVM
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.sign.IChannelSignHost
import com.didi.payment.base.sign.backhandler.BaseChannelSignBackHandler
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet_ui.push.WalletPushLifecycle
import cashier.ui.UiThread2

@Router(scheme = "cashiernewsdk99|cashierNewSDK99", host = "landscape", path = "/sign/callback")
class TicketSignBackHandler : BaseChannelSignBackHandler() {

    override fun handle(request: Request, result: Result) {
        authCode = request.getString("code")
        authState = request.getString("state")
        channelId = 258
        showTipStyle = 0

        FinLogUT.logInfo(FinLogUT.M_NAME_SIGN_FLOW, "back exampleco app")

        // The fields above are set before this post, so the base handling always sees them.
        UiThread2.postOnMainDelayed({
            super.handle(request, result)
        }, 500)
    }

    override fun getSignFlowVM(): ChannelSignFlowVM? {
        WalletPushLifecycle.getTopActivityReference()?.get()?.let { ac ->
            if (ac is IChannelSignHost && ac is FragmentActivity) {
                ChannelSignMgr.getSignFragment(ac)?.let {
                    return ChannelSignFlowVM.get(it)
                }
            }
        }
        // Reached when there is no top activity, it is not a FragmentActivity sign host, or it has
        // no sign fragment.
        return null
    }

}
