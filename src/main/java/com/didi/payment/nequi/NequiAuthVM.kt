/*
 * Fetches render data for channel 261 and exposes the page's state as LiveData. getRenderInfo
 * toggles loading around a ChannelSignNetModel request. It publishes a non-null response to
 * renderLD or sets netErrorLD when an IOException occurs. signLD and pollingLD carry Event-wrapped
 * values that other code posts.
 */
package com.didi.payment.nequi

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.didi.payment.base.sign.net.ChannelSignNetModel
import com.didi.payment.base.sign.response.ChannelSignRenderResp
import com.didi.payment.base.ui.event.Event
import com.didi.payment.creditcard.global.card.base.CardBaseVM
import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

class NequiAuthVM(private val application: Application) : CardBaseVM(application) {

    /**
     * Created lazily, so the network model is built on the first getRenderInfo call.
     */
    private val request by lazy {
        ChannelSignNetModel(application)
    }

    val renderLD = MutableLiveData<ChannelSignRenderResp>()
    val netErrorLD = MutableLiveData<Boolean>()
    val signLD = MutableLiveData<Event<String>>()
    val pollingLD = MutableLiveData<Event<Int>>()

    /**
     * Left empty; the activity starts loading by calling getRenderInfo directly.
     */
    override fun loadData() {

    }

    fun getRenderInfo() {
        showLoading()
        val params: MutableMap<String, Any> = mutableMapOf()
        params["channel_id"] = 261
        request.getRenderInfo(params, object : RpcCallbacks.RpcCallback<ChannelSignRenderResp> {
            override fun onFailure(e: IOException) {
                showLoading(false)
                netErrorLD.value = true
            }

            override fun onSuccess(result: ChannelSignRenderResp?) {
                showLoading(false)
                // A null success result hides loading but posts nothing, so no fragment is shown.
                result?.let {
                    renderLD.value = result
                }
            }
        })
    }
}
