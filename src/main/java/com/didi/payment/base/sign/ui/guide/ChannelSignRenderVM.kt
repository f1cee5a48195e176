/*
 * Holds the launch parameters of the authorization screen, fetches its render data over RPC and
 * forwards sign requests to ChannelSignMgr. The activity sets the fields before calling loadData.
 * A successful response is posted to renderLD; a failure posts an empty-message event to
 * renderErrEventLD.
 */
package com.didi.payment.base.sign.ui.guide

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.didi.global.fintech.cashier.lib.ui.base.CashierCommonVM
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.sign.net.ChannelSignNetModel
import com.didi.payment.base.sign.response.ChannelSignRenderResp
import com.didi.payment.base.ui.event.Event
import com.didichuxing.foundation.rpc.RpcService
import java.io.IOException

class ChannelSignRenderVM(application: Application) :
    CashierCommonVM(application) {

    /**
     * 入口来源, 支付方式管理页 = 2
     */
    var sourceId = 2

    /**
     * 授权渠道ID
     */
    var channelId = 0

    /**
     * 指定授权ID
     */
    var bizScope: String? = null

    /**
     * Not part of the render request; it is only forwarded by doSign.
     */
    var signExtraInfo: String? = null

    /**
     * Created on the first load, not when the view model is built.
     */
    private val request: ChannelSignNetModel by lazy {
        ChannelSignNetModel(application)
    }

    val renderLD = MutableLiveData<ChannelSignRenderResp>()

    /**
     * Fed both by the RPC failure, with an empty message, and by the activity when the response
     * has a non-zero errNo.
     */
    val renderErrEventLD = MutableLiveData<Event<String>>()
    /**
     * 获取授权渲染信息
     */
    private fun getRenderInfo() {
        showLoading()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["source_id"] = sourceId
        params["channel_id"] = channelId
        // A null bizScope is sent as an empty string, since the map holds only non-null values.
        params["biz_scope"] = bizScope ?: ""
        request.getRenderInfo(params, object : RpcService.Callback<ChannelSignRenderResp> {
            override fun onSuccess(response: ChannelSignRenderResp?) {
                showLoading(false)
                isNetErrorLD.value = false
                // A null response clears loading and the error flag but posts nothing, so no
                // fragment appears.
                response?.run {
                    renderLD.value = this
                }
            }

            override fun onFailure(cause: IOException?) {
                showLoading(false)
                renderErrEventLD.value = Event("")
            }
        })
    }

    /**
     * Sends the ids set at launch together with the extra pairs supplied by the caller.
     */
    fun doSign(activity: FragmentActivity, extraPairData: Map<String, Any>) {
        ChannelSignMgr.doSignInner(
            activity,
            channelId,
            sourceId,
            signExtraInfo,
            bizScope,
            extraPairData
        )
    }

    override fun loadData() {
        getRenderInfo()
    }
}
