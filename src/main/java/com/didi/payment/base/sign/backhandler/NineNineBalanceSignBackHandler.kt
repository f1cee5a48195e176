/*
 * Handles the routed return from a balance sign flow. It copies auth_code and state from the
 * request into the base handler's fields, fixes the channel to 190 and the tip style to 1, and
 * then lets BaseChannelSignBackHandler continue with the request.
 */
package com.didi.payment.base.sign.backhandler

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.sign.ChannelSignFlowVM
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.wallet_ui.push.WalletPushLifecycle

/**
 *  99余额签约回跳处理
 */
@Router(host = "landscape", path = "/bindbank/99balance", scheme = "cashiernewsdk99|cashierNewSDK99")
class NineNineBalanceSignBackHandler : BaseChannelSignBackHandler() {

    override fun handle(request: Request, result: Result) {
        authCode = request.j("auth_code")
        authState = request.j("state")
        channelId = 190
        showTipStyle = 1
        super.handle(request, result)
    }

    override fun getSignFlowVM(): ChannelSignFlowVM? {
        // Resolves the view model from the sign fragment of the current top activity. It returns
        // null when that activity is gone, is not a FragmentActivity, or has no sign fragment.
        val hostActivity: Activity? = WalletPushLifecycle.getTopActivityReference()?.get()
        return if (hostActivity is FragmentActivity) {
            var fragment = ChannelSignMgr.getSignFragment(hostActivity) ?: return null
            ChannelSignFlowVM.get(fragment)
        } else {
            null
        }
    }
}
