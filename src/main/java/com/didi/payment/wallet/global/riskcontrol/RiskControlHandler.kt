/*
 * Answers the wallet risk-control route (held until the check ends), which web pages start with
 * the verification the server asked for: the face check of the given biz code, face session,
 * session and scene runs through the face verification route, and its code comes back in the
 * route result as "result": 1 verified (codes below 100), 0 cancelled by the user (102), 3 failed.
 */
package com.didi.payment.wallet.global.riskcontrol

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterCallback
import com.didi.drouter.router.RouterHelper
import com.didi.payment.base.launch.WalletRouterInterceptor
import router.UrlRouter

@Router(
    scheme = ".*",
    host = "one|wallet",
    path = "/risk_control",
    interceptor = [WalletRouterInterceptor::class],
    hold = true
)
class RiskControlHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        val face = UrlRouter.build("99pay://one/face_verify")
        face.putExtra("bizCode", request.getString("biz_code")?.toIntOrNull() ?: 0)
        face.putExtra("sessionId", request.getString("session_id"))
        face.putExtra("faceSessionId", request.getString("face_session_id"))
        face.putExtra("scene", request.getString("scene"))
        face.start(request.context, object : RouterCallback {
            override fun onResult(faceResult: Result) {
                val code = if (faceResult.extra.containsKey("result")) faceResult.getInt("result") else -1
                result.putExtra(
                    "result", when {
                        code in 0..99 -> 1
                        code == 102 -> 0
                        else -> 3
                    }
                )
                RouterHelper.release(request)
            }
        })
    }
}
