/*
 * Runs a device operation end to end. It turns loading on, sends the request through
 * DeviceOperateApi, and in OperateCallback turns loading off and maps the reply to a
 * DeviceOperateResult. A failed reply that needs RCV verification starts ValmeRex; when that
 * returns a token, the same operation is submitted again with the token and session id, so one
 * user action can cause two requests and two loading cycles. Other replies show a dialog, a toast
 * or nothing before the result is delivered, and every reply is tracked.
 */
package com.didi.global.fintech.membership.device

import android.content.Context
import android.view.Gravity
import android.view.View
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.device.BizDisplayDetailEntity.ExtInfo
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechButton
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent
import com.didi.payment.wallet_ui.getString
import com.didi.payment.wallet_ui.visibilityOrGone
import com.didiglobal.pay.valmerex.ValmeRexCallback
import com.didiglobal.pay.valmerex.ValmeRexCertifier
import com.didiglobal.pay.valmerex.ValmeRexConfig
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.spi.ServiceLoader
import membership2.MembershipDevice
import serviceannotation.ServiceAlias
import java.io.IOException

@ServiceAlias(alias = "membership")
class MembershipDeviceService : MembershipDevice {

    /**
     * A null operate returns at once and calls neither callback. loadingCallback(true) is always
     * matched by loadingCallback(false) in OperateCallback, on both success and failure.
     */
    fun submitDeviceOperate(
        context: Context,
        verifyToken: String? = null,
        riskSessionId: String? = null,
        skipRiskVerify: Boolean = false,
        operateImei: String? = null,
        deviceId: String? = null,
        operate: String?,
        trackExtra: String?,
        fromSource: Int?,
        loadingCallback: (Boolean) -> Unit,
        resultCallback: (DeviceOperateResult) -> Unit,
    ) {
        operate ?: return
        loadingCallback(true)
        // A new DeviceOperateApi, and so a new RpcClient, is built for every call, including the
        // retry after verification.
        val api = DeviceOperateApi(context)
        api.operateDevice(
            verifyToken,
            riskSessionId,
            skipRiskVerify,
            operateImei,
            deviceId,
            operate,
            OperateCallback(loadingCallback, resultCallback, context, this, fromSource, operate, deviceId, trackExtra, skipRiskVerify, operateImei)
        )
    }

    /**
     * Picks feedback in order: popup dialog, then a toast with the reply content, otherwise a
     * generic toast on failure only. A popup result arrives only after a button is tapped,
     * carrying FINISH if that button asks for it. A toast success asks for RELOAD; a silent
     * success carries no action.
     */
    private fun handleOperateResponse(
        context: Context,
        resp: DeviceOperateResp,
        function: (DeviceOperateResult) -> Unit
    ) {
        // Popup responses show a dialog with buttons instead of a toast
        if (resp.isPopup()) {
            showOperateDialog(context, resp.getDisplayExtInfo()) { needFinish ->
                function(if (resp.isSuccess()) {
                    DeviceOperateResult.Success(if (needFinish) WMDeviceOperateAction.FINISH else null)
                } else {
                    DeviceOperateResult.Failed(if (needFinish) WMDeviceOperateAction.FINISH else null, resp.errno, resp.errmsg)
                })
            }
            return
        }
        if (resp.hasToastMessage()) {
            val result = if (resp.isSuccess()) {
                WalletToast.toastSuccess(context, resp.getContent())
                DeviceOperateResult.Success(WMDeviceOperateAction.RELOAD)
            } else {
                WalletToast.toastFail(context, resp.getContent())
                DeviceOperateResult.Failed(errorCode = resp.errno, errorMsg = resp.errmsg)
            }
            function(result)
        } else {
            if (resp.isSuccess()) {
                function(DeviceOperateResult.Success())
            } else {
                function(DeviceOperateResult.Failed(errorCode = resp.errno, errorMsg = resp.errmsg))
                WalletToast.toastFail(context, getString(R.string.Fintech_Payment_Device_iJXz_WLMI))
            }
        }
    }

    // Shows a drawer dialog with the title, content and up to two buttons
    private fun showOperateDialog(
        context: Context?,
        info: ExtInfo?,
        function: (Boolean) -> Unit
    ) {
        // With no context or no ext info, nothing is shown and function is never called.
        context ?: return
        info ?: return
        // The dialog cannot be cancelled, so it closes only through a button, which dismisses it
        // before reporting.
        val dialog = WalletDialog.createSystem(context, cancelable = false)
        val view = View.inflate(context, R.layout.dialog_device_button, null)
        val builder = WalletDrawerContent.Builder().apply {
            this.title = info.title
            this.content = info.content
            this.insertView = view
        }

        val firstButtonView = view.findViewById<FintechButton>(R.id.tv_btn_vertical_first)
        val secondButtonView = view.findViewById<FintechButton>(R.id.tv_btn_vertical_second)
        val firstButton = info.getFirstButton()
        // With no first button, the view is left as inflated and gets no click handler.
        if (firstButton != null) {
            firstButtonView.text = firstButton.text
            firstButtonView.click {
                dialog.dismiss()
                function(firstButton.needFinish == true)
            }
        }
        val secondButton = info.getSecondButton()
        if (secondButton != null) {
            secondButtonView.visibilityOrGone(true)
            secondButtonView.text = secondButton.text
            secondButtonView.click {
                dialog.dismiss()
                function(secondButton.needFinish == true)
            }
        }
        val content = builder.build(context)
        // Alignment is set after build(context), because the title and content views come from the
        // built content.
        content.mTvTitle.gravity = Gravity.START
        content.mTvContent.gravity = Gravity.START
        dialog.setContentView(content)
        dialog.show()
        trackPopupSwitch()
    }

    /**
     * Keeps every argument of the first submit so that it can resubmit the same operation after
     * verification and track it with the same fields.
     */
    class OperateCallback(
        private val loadingCallback: (Boolean) -> Unit,
        private val resultCallback: (DeviceOperateResult) -> Unit,
        private val context: Context,
        private val service: MembershipDeviceService,
        private val fromSource: Int?,
        private val operate: String?,
        private val deviceId: String?,
        private val trackExtra: String?,
        private val skipRiskVerify: Boolean,
        private val operateImei: String?,
    ) : RpcCallbacks.RpcCallback<DeviceOperateResp> {
        override fun onSuccess(resp: DeviceOperateResp?) {
            loadingCallback(false)
            when (resp) {
                // A null reply counts as a failure with no code and shows the generic toast.
                null -> {
                    resultCallback(DeviceOperateResult.Failed())
                    WalletToast.toastFail(context, getString(R.string.Fintech_Payment_Device_iJXz_WLMI))
                }
                else -> {
                    if (resp.isSuccess()) {
                        service.handleOperateResponse(context, resp, resultCallback)
                    } else {
                        // A failed reply that needs RCV verification skips handleOperateResponse,
                        // and no result is delivered until verification ends.
                        if (resp.needRcv()) {
                            val atoDomain = resp.data?.atoDomain
                            // A null or empty token, including cancel and failure, delivers the
                            // original reply's error code and message.
                            service.startRcvVerify(fromSource, atoDomain) { token, sessionId ->
                                if (token.isNullOrEmpty()) {
                                    resultCallback(DeviceOperateResult.Failed(errorCode = resp.errno, errorMsg = resp.errmsg))
                                } else {
                                    // Fall back to the session id of the ATO domain response
                                    val sessionId = sessionId ?: resp.data?.atoDomain?.sessionId
                                    // The retry goes through submitDeviceOperate, so it shows
                                    // loading again and gets a fresh OperateCallback.
                                    service.submitDeviceOperate(
                                        context, token, sessionId,
                                        skipRiskVerify, operateImei, deviceId, operate, trackExtra, fromSource,
                                        loadingCallback, resultCallback
                                    )
                                }
                            }
                        } else {
                            service.handleOperateResponse(context, resp, resultCallback)
                        }
                    }
                }
            }
            // Tracking runs after dispatch. A reply counts as successful when isSuccess2 is true,
            // or when it needs RCV verification and carries an ATO domain. For example, a failed
            // reply waiting on verification is tracked as success, and a null reply as false.
            var trackSuccess = resp?.isSuccess()
            if (resp != null && resp.needRcv() && resp.data?.atoDomain != null) {
                trackSuccess = true
            }
            trackPopupOperate(
                trackSuccess ?: false,
                resp?.errno, resp?.errmsg, operate, deviceId, trackExtra
            )
        }

        /**
         * Also reached when DeviceOperateApi gets an unknown operate string. Reports code -1 with
         * "IOException", shows the generic toast, and tracks a failure.
         */
        override fun onFailure(e: IOException?) {
            loadingCallback(false)
            resultCallback(DeviceOperateResult.Failed(errorCode = -1, errorMsg = "IOException"))
            WalletToast.toastFail(context, getString(R.string.Fintech_Payment_Device_iJXz_WLMI))
            trackPopupOperate(false, -1, "IOException", operate, deviceId, trackExtra)
        }
    }

    // Starts the RCV verification; the callback gets (token, session id), or nulls when it fails or is cancelled
    private fun startRcvVerify(
        fromSource: Int?,
        response: RCVAtoDomainResponse?,
        function: (String?, String?) -> Unit
    ) {
        // With no ATO domain, function gets nulls at once, which the caller treats as failed
        // verification.
        if (response != null) {
            // The certifier comes from the ServiceLoader provider and is passed to ValmeRexConfig
            // along with from_source.
            val certifier = ServiceLoader.create(ValmeRexCertifier::class.java)
                .provider
            ValmeRexConfig.startVerify(
                response,
                mapOf("from_source" to fromSource),
                RcvVerifyCallback(function),
                certifier
            )
        } else function(null, null)
    }

    /**
     * Maps ValmeRex outcomes onto one two-argument function. The one-argument onSuccess delivers
     * nothing, so only the two-argument form resumes the operation.
     */
    class RcvVerifyCallback(private val function: (String?, String?) -> Unit) : ValmeRexCallback {
        override fun onCancel() {
            function(null, null)
        }

        override fun onFailure(errorCode: Int?, errorMsg: String?) {
            function(null, null)
        }

        override fun onSuccess(token: String?) { }

        override fun onSuccess(token: String?, sessionId: String?) {
            // A null token becomes an empty string, which the caller still treats as no token.
            function(token ?: "", sessionId)
        }
    }
}
