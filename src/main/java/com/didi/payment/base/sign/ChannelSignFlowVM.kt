/*
 * A ViewModel that runs a channel sign or verify flow through a SignFlowHandler and turns the
 * handler's callbacks into UI state. doSign and doVerify only forward their arguments to the
 * handler. The handler then reports back through the callback object, which toggles loading
 * through the base class's showLoading. It also wraps each jump target or result in an Event and
 * sets it on a dedicated LiveData for the screen to observe. The companion get methods fetch the
 * instance with an AndroidViewModelFactory, scoped either to an activity or to a fragment.
 */
package com.didi.payment.base.sign

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.didi.payment.base.sign.response.ActionData
import com.didi.payment.base.sign.utils.ResultTipDataFactory.ResultTipData
import com.didi.payment.base.sign.vm.SignBaseVM
import com.didi.payment.base.ui.event.Event

class ChannelSignFlowVM(application: Application) : SignBaseVM(application) {

    /**
     * Left empty on purpose: nothing loads on creation, and the flow starts only when doSign or
     * doVerify is called.
     */
    override fun loadData() {
        // default do nothing
    }

    /**
     * This handler is initialised before the LiveData fields declared below it, so the callback
     * may only touch them once construction has finished.
     */
    private val signFlowHandler = SignFlowHandler(
        application,object : SignFlowHandler.ISignFlowCallback {
            override fun showLoading() {
                this@ChannelSignFlowVM.showLoading(true)
            }

            override fun hideLoading() {
                this@ChannelSignFlowVM.showLoading(false)
            }

            override fun jump2ThirdApp(jumpUrl: String) {
                // LiveData.setValue must run on the main thread, so these callbacks have to be
                // invoked there.
                jumpAppEventLD.value = Event(jumpUrl)
            }

            override fun jump2InnerApp(jumpUrl: String) {
                jumpInnerAppEventLD.value = Event(jumpUrl)
            }

            override fun jump2InnerToWxAuth(actionData: ActionData) {
                jumpInnerToWxAuthLD.value = Event(actionData)
            }

            override fun jump2InnerWeb(jumpUrl: String) {
                jumpInnerWebH5LD.value = Event(jumpUrl)
            }

            override fun showSignResult(resultData: ResultTipData) {
                // Only status 0 counts as success; any other value, for example 1 or -1, is posted
                // to signErrEventLD instead.
                if (resultData.status == 0) {
                    // suc status=0
                    signSucEventLD.value = Event(resultData)
                } else {
                    // err
                    signErrEventLD.value = Event(resultData)
                }
            }
        }
    )

    // 跳第三方APP Data 拉起第三方app
    val jumpAppEventLD = MutableLiveData<Event<String>>()
    // 拉起inner H5
    val jumpInnerWebH5LD = MutableLiveData<Event<String>>()
    // 跳内部APP
    val jumpInnerAppEventLD = MutableLiveData<Event<String>>()
    // 跳微信授权
    val jumpInnerToWxAuthLD = MutableLiveData<Event<ActionData>>()
    // 签约出错后 错误表现信息Data
    val signErrEventLD = MutableLiveData<Event<ResultTipData>>()
    // 签约成功后 成功表现信息Data
    val signSucEventLD = MutableLiveData<Event<ResultTipData>>()

    fun doVerify(
        channelId: Int,
        signId: String?,
        verifyCode: String?,
        bizScope: String?
    ) {
        // Pure delegation: any loading, jump or result comes back later through the callback
        // object above.
        signFlowHandler.doVerify(channelId, signId, verifyCode, bizScope)
    }

    fun doSign(
        channelId: Int,
        sourceId: Int,
        signExtraInfo: String?,
        bizScope: String?,
        extraPairData: Map<String, Any>
    ) {
        signFlowHandler.doSign(
            channelId,
            sourceId,
            sign_extra_info = signExtraInfo,
            biz_scope = bizScope,
            extraPairData = extraPairData
        )
    }


    companion object {
        @JvmStatic
        fun get(activity: FragmentActivity): ChannelSignFlowVM {
            // Scoped to the activity, so repeated calls from that activity, or after a
            // configuration change, return the same instance.
            val application = activity.application
            val factory = ViewModelProvider.AndroidViewModelFactory(application)
            return ViewModelProvider(activity, factory)[ChannelSignFlowVM::class.java]
        }

        @JvmStatic
        fun get(fragment: Fragment): ChannelSignFlowVM? {
            // Returns null when the fragment is not attached to an activity; otherwise the
            // instance is scoped to the fragment and is distinct from the activity-scoped one.
            fragment.activity?.application?.let {
                val factory = ViewModelProvider.AndroidViewModelFactory(it)
                return ViewModelProvider(fragment, factory)[ChannelSignFlowVM::class.java]
            }
            return null
        }
    }
}
