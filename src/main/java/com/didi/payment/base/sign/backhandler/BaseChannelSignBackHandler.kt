/*
 * Provides the shared completion step for channel-signing deep links. Subclasses fill authCode,
 * authState and channelId from the request, then this handle builds a SignFlowHandler whose
 * callbacks route loading and the final result. When the subclass can find the sign screen's
 * ChannelSignFlowVM, results are posted to its LiveData. Otherwise the outcome is traced and shown
 * as a tip through ChannelSignTipBiz on the top activity.
 */
package com.didi.payment.base.sign.backhandler

import android.app.Activity
import android.content.Context
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.sign.ChannelSignFlowVM
import com.didi.payment.base.sign.R
import com.didi.payment.base.sign.SignFlowHandler
import com.didi.payment.base.sign.biz.ChannelSignTipBiz
import com.didi.payment.base.sign.utils.ChannelSignUT
import com.didi.payment.base.sign.utils.ResultTipDataFactory
import com.didi.payment.base.ui.event.Event
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet_ui.push.WalletPushLifecycle
import com.didi.unifylogin.api.p_2

abstract class BaseChannelSignBackHandler: IRouterHandler {

    /**
     * Holds the top activity as it was when handle ran; it is used for fallback tips and strings.
     */
    private var context: Context? = null

    private var signFlowHandler: SignFlowHandler? = null

    private var tipBiz: ChannelSignTipBiz? = null

    abstract fun getSignFlowVM(): ChannelSignFlowVM?

    protected var authCode: String? = null
    protected var authState: String? = null
    protected var channelId = 0
    /**
     * Defaults to 1, and both subclasses shown set it to 0.
     */
    protected var showTipStyle = 1

    override fun handle(request: Request, result: Result) {
        context = WalletPushLifecycle.getTopActivityReference()?.get() as Activity?

        tipBiz = ChannelSignTipBiz(channelId)

        val applicationContext = request.context.applicationContext
        // Each callback calls getSignFlowVM again, so loading and results follow whichever screen
        // is on top when they fire. When no VM is found, the loading callbacks do nothing.
        signFlowHandler = SignFlowHandler(applicationContext, object: SignFlowHandler.ISignVerifyFlowCallback() {
            override fun showLoading() {
                val vm = getSignFlowVM()
                vm?.showLoading(true)
            }

            override fun hideLoading() {
                val vm = getSignFlowVM()
                vm?.showLoading(false)
            }

            override fun showSignResult(data: ResultTipDataFactory.ResultTipData) {
                // Status 0 is treated as success; any other status takes the failure branch.
                if (data.status == 0) {
                    val vm = getSignFlowVM()
                    if (vm != null) {
                        vm.signSucEventLD.value = Event(data)
                    } else {
                        // With no sign screen to receive the event, the success is traced with -1
                        // and shown directly as a tip.
                        ChannelSignUT.traceSignSucSW(channelId, -1)
                        FinLogUT.logInfo(FinLogUT.M_NAME_SIGN_FLOW, "sign success")
                        tipBiz?.showSucTip(context, data)
                    }
                } else {
                    val vm = getSignFlowVM()
                    if (vm != null) {
                        vm.signErrEventLD.value = Event(data)
                    } else {
                        ChannelSignUT.traceSignFailSW(channelId, -1, data)
                        // The data is rebuilt to add a button label and this handler's channelId,
                        // while keeping the title, content and error codes.
                        val errData = ResultTipDataFactory.ResultTipData(1,
                            data.title, data.content, context?.getString(R.string.Fintech_Payment_method_fxMq_aMJb), "", null,
                            null, data.errCode, data.serviceCode, channelId)
                        FinLogUT.logInfo(FinLogUT.M_NAME_SIGN_FLOW, "sign fail: $errData")
                        tipBiz?.showFailTip(context, errData)
                    }
                }
            }
        })

        // Verification starts only when this check returns true; otherwise the handler is built
        // but never runs.
        if (p_2.e().d()) {
            signFlowHandler?.doVerify(channelId, authCode, authState)
        }
    }
}
