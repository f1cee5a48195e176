/*
 * Bridges a wallet route to the face verification SDK and returns its outcome through the router
 * result. The route is declared with hold set, so the caller's result stays pending until the
 * verifier callback runs and releases the request. For one scene, the callback then also opens a
 * follow-up page.
 */
package com.didi.payment.wallet.global.router

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didichuxing.diface.DiFaceParam
import com.didichuxing.diface.DiFaceVerifier
import router.UrlRouter

@Router(hold = true, host = "one|wallet", path = "/face_verify", scheme = ".*", interceptor = [WalletRouterInterceptor::class])
class FaceVerifyHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {

        val context = request.context
        val bizCode = request.extra.getInt("bizCode")
        val sessionId = request.extra.getString("sessionId")
        val scene = request.extra.getString("scene")
        val signAgreements = request.extra.getIntegerArrayList("signAgreements")
        val faceSessionId = request.extra.getString("faceSessionId")
        val param = DiFaceParam()
        param.sessionId = sessionId
        param.bizCode = bizCode
        param.token = WalletCommonParamsUtil.getToken(context)
        // This callback runs asynchronously, so release has to happen here, after the extras are
        // written, or the held caller would see no verification outcome.
        DiFaceVerifier.startVerify(param) { data ->
            data?.apply {
                result.putExtra("result", data.code)
                result.putExtra("session_id", sessionId)
                result.putExtra("msg", data.msg)
            }
            RouterHelper.release(request)
            // The follow-up page opens only for a non-null result with a code below 100 in the
            // "accountToTransfer" scene. It receives the face session id and agreements taken from
            // the incoming extras.
            if (data != null && data.code < 100 && scene == "accountToTransfer") {
                UrlRouter.build("taxis99OneTravel://one/ddw_hub_migration_result")
                    .putExtra("scene", scene)
                    .putExtra("faceSessionId", faceSessionId)
                    .putIntegerArrayList("signAgreements", signAgreements)
                    .start(context)
            }
        }
    }
}
