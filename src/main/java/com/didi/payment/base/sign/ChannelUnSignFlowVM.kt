/*
 * Runs the two-step cancellation of a payment-channel signing. cancelSignCheck asks the server
 * whether cancellation may go ahead, and cancelSign carries it out. Both send their request
 * through a lazily built ChannelSignNetModel and toggle SignBaseVM's loading state around the
 * call. Outcomes are reported only by posting Event-wrapped values to LiveData fields for a
 * fragment to observe. A passing check posts to unSignConfirmDlgEventLD so the UI can confirm
 * before calling cancelSign; blocked checks, business errors and network failures all land on
 * unSignFailEventLD.
 */
package com.didi.payment.base.sign

import android.app.Application
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.didi.payment.base.sign.net.ChannelSignNetModel
import com.didi.payment.base.sign.response.ChannelSignCancelCheckResp
import com.didi.payment.base.sign.response.ChannelSignCancelResp
import com.didi.payment.base.sign.utils.ResultTipDataFactory
import com.didi.payment.base.sign.vm.SignBaseVM
import com.didi.payment.base.ui.event.Event
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet_ui.WalletToast
import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

class ChannelUnSignFlowVM(application: Application) : SignBaseVM(application) {

    /**
     * Fired only when a cancellation returns errNo 0, carrying success data built from the channel
     * id and the chosen tip message.
     */
    val unSignSucEventLD = MutableLiveData<Event<ResultTipDataFactory.ResultTipData>>()
    val unSignFailEventLD = MutableLiveData<Event<ResultTipDataFactory.ResultTipData>>()
    /**
     * Carries no data; it only signals that the check passed and the confirm dialog should be
     * shown.
     */
    val unSignConfirmDlgEventLD = MutableLiveData<Event<Unit>>()
    /**
     * Holds the most recent check response so observers of the confirm or fail events can read its
     * fields. It is null while a check is in flight or after a check failed.
     */
    var cancelPreCheckResp: ChannelSignCancelCheckResp? = null

    private val netModel by lazy {
        ChannelSignNetModel(application)
    }

    /**
     * Nothing is loaded up front; every request here is started explicitly by the UI.
     */
    override fun loadData() {

    }

    /**
     * Shared by both requests for transport failures and null responses, so the user sees the same
     * network-error tip in either case.
     */
    private fun handleNetFail() {
        FinLogUT.logInfo(FinLogUT.M_NAME_UN_SIGN_FLOW, "net fail")
        unSignFailEventLD.value = Event(ResultTipDataFactory.newUnSignNetErrData(getApplication()))
    }

    fun cancelSign(channelId: Int, data_agreement: String?, target_token: String?, signNo: String?) {
        FinLogUT.logInfo(FinLogUT.M_NAME_UN_SIGN_FLOW, "reqCancelSign")
        showLoading(true)
        netModel.reqCancelSign(channelId, data_agreement, target_token, signNo,
            object: RpcCallbacks.RpcCallback<ChannelSignCancelResp> {
                override fun onFailure(e: IOException?) {
                    showLoading(false)
                    handleNetFail()
                }

                override fun onSuccess(resp: ChannelSignCancelResp?) {
                    showLoading(false)
                    // A null body is treated as a network failure. Loading was already hidden
                    // above, so onFailure simply hides it a second time.
                    if (resp == null) {
                        onFailure(null)
                        return
                    }

                    // The hint text wins when it is non-empty; otherwise the server error message
                    // is used. For example, a null hingMsg with errMsg "x" yields "x".
                    var tipMsg = if (!TextUtils.isEmpty(resp.hingMsg)) resp.hingMsg else resp.errMsg
                    // Only errNo 0 counts as success. The message is toasted, and it is also
                    // posted so the screen can react.
                    if (resp.errNo == 0) {
                        FinLogUT.logInfo(FinLogUT.M_NAME_UN_SIGN_FLOW, "success")
                        WalletToast.toastSuccess(getApplication(), tipMsg)
                        unSignSucEventLD.value =
                            Event(
                                ResultTipDataFactory.newSucData(
                                    channelId, tipMsg, null))
                    } else {
                        // Any other errNo becomes a fail event that keeps the server code, with no
                        // button labels or actions supplied.
                        val errData = ResultTipDataFactory.newUnSignBizFailData(
                            getApplication(), 1, tipMsg,
                            null, null, null, null, resp.errNo)
                        FinLogUT.logInfo(FinLogUT.M_NAME_UN_SIGN_FLOW, "reqCancelSign fail: $errData")
                        unSignFailEventLD.value = Event(errData)
                    }
                }
            })
    }

    fun cancelSignCheck(channelId: Int, data_agreement: String?, target_token: String?, signNo: String?) {
        // Cleared first so a failed or pending check never leaves an earlier response readable.
        cancelPreCheckResp = null
        FinLogUT.logInfo(FinLogUT.M_NAME_UN_SIGN_FLOW, "cancelSignCheck")
        showLoading(true)
        netModel.reqCancelSignCheck(channelId, data_agreement, target_token, signNo,
            object: RpcCallbacks.RpcCallback<ChannelSignCancelCheckResp> {
                override fun onFailure(e: IOException?) {
                    showLoading(false)
                    handleNetFail()
                }

                override fun onSuccess(resp: ChannelSignCancelCheckResp?) {
                    // Unlike cancelSign, loading is not hidden before this fallback; onFailure
                    // hides it instead.
                    if (resp == null) {
                        onFailure(null)
                        return
                    }
                    // Stored before any event is posted so whichever observer fires next can read
                    // this response.
                    cancelPreCheckResp = resp
                    val context = getApplication<Application>()
                    when (resp.errNo) {
                        // These codes block the cancellation with a message-only dialog built from
                        // dialogContent.
                        10601, 10603 -> {
                            showLoading(false)
                            //阻断弹窗，文案alert，关闭button
                            val errData = ResultTipDataFactory.newUnSignBizFailData(context, ResultTipDataFactory.UNSIGN_FAIL_TYPE_ALERT_DIALOG, resp.dialogContent,
                                null, null, null, null, resp.errNo)
                            unSignFailEventLD.value = Event(errData)
                        }
                        // This builds the same dialog with two buttons, tagged action_goto_pay and
                        // close, for the observer to act on.
                        10602 -> {//跳转App页面
                            showLoading(false)
                            val errData = ResultTipDataFactory.newUnSignBizFailData(context, ResultTipDataFactory.UNSIGN_FAIL_TYPE_ALERT_DIALOG, resp.dialogContent,
                                context.getString(R.string.Fintech_Payment_payment_ivLw_vjCs), "action_goto_pay",
                                context.getString(R.string.Fintech_Payment_method_lvHV_LXzI), "close", resp.errNo)
                            unSignFailEventLD.value = Event(errData)
                        }
                        // A single button tagged close is shown over the server's dialogContent.
                        10615 -> {//error dialog
                            showLoading(false)
                            val errData = ResultTipDataFactory.newUnSignBizFailData(context, ResultTipDataFactory.UNSIGN_FAIL_TYPE_ALERT_DIALOG, resp.dialogContent,
                                context.getString(R.string.Fintech_Payment_miniprogram_CNEM_foQk), "close",
                                null, null, resp.errNo)
                            unSignFailEventLD.value = Event(errData)
                        }
                        else -> {//二次弹窗，走解约流程
                            // Every other code lets the flow continue to the confirm dialog.
                            // Loading is not hidden on this path, unlike the blocking codes.
                            unSignConfirmDlgEventLD.value = Event(Unit)
                        }
                    }
                }
            })
    }

    companion object {
        /**
         * Returns null when the fragment is not attached to an activity. Otherwise the VM is
         * scoped to the fragment, so repeated calls for the same fragment share one instance.
         */
        @JvmStatic
        fun get(fragment: Fragment): ChannelUnSignFlowVM? {
            val activity = fragment.activity ?: return null
            val application = activity.application ?: return null
            val vm = ViewModelProvider(fragment, ViewModelProvider.AndroidViewModelFactory(application))
                .get(ChannelUnSignFlowVM::class.java)
            return vm
        }
    }
}
