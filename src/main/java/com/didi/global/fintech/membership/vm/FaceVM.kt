/*
 * Runs the two requests of a face verification step: loading the face page, which may lead to a
 * landing page, and fetching a face session id. Each request has its own loading flag, isLoading
 * for the page and loading2 for the session id, so both can be shown at once. Results are posted
 * wrapped in Event2, and failures call showFailToast with the server or exception message.
 */
package com.didi.global.fintech.membership.vm

import com.didi.payment.base.ui.event.Event as Event2
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.didi.global.fintech.membership.base.BaseViewModel
import com.didi.global.fintech.membership.net.MembershipRpcService
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.displayModel.LandingPage
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.FacePageResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.FaceSessionIdResp
import com.didi.global.fintech.membership.state.ActionDisplay
import com.didi.global.fintech.membership.state.ActionType
import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

class FaceVM(application: Application) : BaseViewModel(application) {

    private val apiClient = MembershipRpcService(application)

    // 第二个Loading用来给获取sessionId使用
    val loading2: MutableLiveData<Boolean> = MutableLiveData()

    val landingPage: MutableLiveData<Event2<LandingPage?>> = MutableLiveData()

    val sessionId: MutableLiveData<Event2<FaceSessionIdResp.Data?>> = MutableLiveData()

    /**
     * Only a successful response whose actionType is ActionType.SUCCESS and whose actionDisplay is
     * LANDING_PAGE posts a landing page; any other action leaves landingPage unchanged.
     */
    fun loadFacePage(
        sessionToken: String?,
        type: Int?,
        version: String?
    ) {
        isLoading.value = true
        apiClient.fetchFacePage(sessionToken, type, version, object : RpcCallbacks.RpcCallback<FacePageResp> {

            override fun onSuccess(resp: FacePageResp?) {
                isLoading.value = false
                val data: ActionData? = resp?.data
                // A server failure only shows a toast and leaves landingPage as it was, while
                // onFailure sets it to null.
                if (resp == null || !resp.isSuccess() || data == null) {
                    // 接口调用失败
                    handleError(resp?.errmsg)
                    return
                }
                if (data.actionType != null && data.actionType == ActionType.SUCCESS.value && data
                        .actionDisplay == ActionDisplay.LANDING_PAGE.value
                ) {
                    landingPage.value = Event2(data.landingPage)
                }
            }

            override fun onFailure(e: IOException?) {
                isLoading.value = false
                // 接口调用失败
                landingPage.value = null
                handleError(e?.message)
            }
        })
    }

    /**
     * Posts the session data on success; a network failure posts Event2(null), so observers must
     * handle a null payload, while a server failure posts nothing.
     */
    fun loadSessionId(
        sessionToken: String?,
        actCode: Int?,
        version: String?
    ) {
        loading2.value = true
        apiClient.fetchFaceSessionId(sessionToken, actCode, version,
            object : RpcCallbacks.RpcCallback<FaceSessionIdResp> {
            override fun onSuccess(resp: FaceSessionIdResp?) {
                loading2.value = false
                val data = resp?.data
                if (resp == null || !resp.isSuccess() || data == null) {
                    // 接口调用失败
                    handleError(resp?.errmsg)
                    return
                }
                sessionId.value = Event2(data)
            }

            override fun onFailure(e: IOException?) {
                loading2.value = false
                // 接口调用失败
                sessionId.value = Event2(null)
                handleError(e?.message)
            }
        })
    }

}
