/*
 * Asks the server to re-push messages for the current user. requestRepush POSTs user_id and type 3
 * to /repushmsg on the base URL given by AppInfoProxy's companyName. RepushCallback does nothing
 * with either outcome, so the caller gets no result.
 */
package com.didiglobal.fleet.tnet

import com.garvidor.didi.tnet.NBaseResponse
import com.garvidor.didi.tnet.NetRequest
import com.garvidor.didi.tnet.RequestType
import com.garvidor.didi.tnet.ResponseCallback
import com.garvidor.didi.tnet.TheOneNetProxy
import app.facade.AppInfoProxy
import app.facade.SessionInfoProxy

/**
 * 请求服务端重推消息
 */
class RepushMsgClient {

    fun requestRepush() {
        val request = NetRequest.NetRequestBuilder()
            .setIncludeTicket(true)
            .setBaseUrl(AppInfoProxy.getInstance().companyName)
            .setApiName("/repushmsg")
            .setType(RequestType.REQUEST_TYPE_POST)
            .putParam("user_id", SessionInfoProxy.getInstance().userId)
            .putParam("type", 3)
            .build()
        TheOneNetProxy.getInstance().send(request, RepushCallback())
    }

    /**
     * Both handlers are empty: neither success nor failure changes any state or triggers another
     * attempt.
     */
    class RepushCallback: ResponseCallback<NBaseResponse> {

        override fun onFailure(reqID: String?, response: NBaseResponse?) {
        }

        override fun onSuccess(reqID: String?, response: NBaseResponse?) {
        }
    }
}
