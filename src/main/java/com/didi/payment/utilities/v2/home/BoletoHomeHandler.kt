/*
 * Handles router requests on host "one" or "wallet" with any scheme and the path
 * /consume/utilities or /boleto. It opens BoletoHomeActivity from the current activity and passes
 * along the request extras.
 */
package com.didi.payment.utilities.v2.home

import android.content.Intent

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.wallet_ui.getCurActivity

@Router(host = "one|wallet", scheme = ".*", path = "(/consume/utilities)|(/boleto)")
class BoletoHomeHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        // If no current activity is found for the context, the request is dropped without starting
        // anything.
        getCurActivity(request.context)?.apply {
            val intent = Intent(this, BoletoHomeActivity::class.java)
            intent.putExtras(request.extra)
            startActivity(intent)
        }
    }
}
