/*
 * Handles the face verification route by reading a session id and a business code from the request
 * extras and passing them to the JS bridge event handler.
 */
package com.didiglobal.driver.core.support.router

import android.text.TextUtils
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didichuxing.driver.sdk.log.DriverLogger
import app.analytics4.JsBridgeProxy

@Router(uri = "unidriver://business/faceVerify")
class GlobalFaceRouterHandler : IRouterHandler {

    override fun handle(
        request: Request,
        result: Result
    ) {
        DriverLogger.getInstance().logWithTag("GlobalFaceRouterHandler", "handle")
        val bundle = request.extra
        val sessionId = bundle.getString(sessionIdKey)
        // Bundle.getInt returns 0 when biz_code is missing.
        val bizCode = bundle.getInt(bizCodeKey)
        DriverLogger.getInstance()
            .logWithTag(
                "GlobalFaceRouterHandler",
                "handle sessionId = " + sessionId + " bizCode = " + bizCode
            )
        // Without a session id nothing is forwarded, so the call only logs.
        if (!TextUtils.isEmpty(sessionId)) {
            JsBridgeProxy.getInstance().onJsEvent(sessionId, bizCode)
        }
    }

    companion object {
        private var sessionIdKey = "session_id"
        private var bizCodeKey = "biz_code"
    }
}
