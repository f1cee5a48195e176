/*
 * Runs a verification session: startVerify queues one step per requested verify type on the shared
 * ResultDispatcher, and each step either fetches ID-pay additional info or posts a trigger
 * request. A successful trigger is routed by verify type to a code dialog, face recognition, a
 * biometric flow or the ID-pay listener, and those flows later answer through confirmVerify.
 * TriggerCallback and ConfirmCallback turn the server status into success, limit, frozen, failure
 * or cancel events on the dispatcher, and clear loadingState for requests that carry no caller
 * callback. requestId is set only in startVerify and is sent with every trigger, confirm and
 * additional-info request, so startVerify must run before them or they send null.
 */
package com.didiglobal.pay.rcv.util

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.didi.drouter.router.k
import com.didi.payment.wallet_ui.UiUtils
import com.didiglobal.pay.valmerex.CertCallback
import com.didiglobal.pay.valmerex.ValmeRexConfig
import com.didiglobal.pay.rcv.bio.RcvBiometric
import com.didiglobal.pay.rcv.net.RCVVerifyClient
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.didiglobal.pay.rcv.net.response.RCVConfirmResponse
import com.didiglobal.pay.rcv.net.response.RCVIDPayAdditionalInfoResponse
import com.didiglobal.pay.rcv.net.response.RCVResponse
import com.didiglobal.pay.rcv.net.response.RCVTriggerResponse
import com.didiglobal.pay.rcv.net.response.VerifyType
import com.didiglobal.pay.rcv.ui.RCVInformDialog
import com.didiglobal.pay.rcv.ui.RCVPasswordDialog
import com.didiglobal.pay.rcv.ui.RcvVerifyDialogController
import app.rcv.RcvListener
import biometric.BiometricAuthenticator
import biometric.BiometricResultListener
import bioverify.BioVerifyParams
import router.UrlRouter
import valmerex.ToastHelper2
import rcv.tracking.RcvVerifyTracker
import java.io.IOException
import org.json.JSONObject

class RcvVerifyController(
    val activity: FragmentActivity,
    rcvEventSequence: ResultDispatcher
) {
    /**
     * Every outcome of every flow, including the nested dialog and face flows, is reported through
     * this dispatcher; startVerify fills its queue.
     */
    val eventSequence: ResultDispatcher = rcvEventSequence
    /**
     * Set to true when a request without a caller callback starts and back to false when its
     * response or failure arrives; the face flows set and clear it themselves.
     */
    val loadingState = MutableLiveData<Boolean>()
    private var requestId: String? = null
    /**
     * Stays null until setIdPayActionOf is called; while null, IDPAY_VERIFY routing and a good
     * additional-info response do nothing and emit no event.
     */
    private var idPayAction: RcvListener? = null

    fun startVerify(data: RCVAtoDomainResponse.RCVVerify, response: RCVAtoDomainResponse) {
        // Runs before the type check, so even a rejected request first clears the dispatcher's
        // pending steps.
        eventSequence.clearPending()
        // One unknown type cancels the whole session without any network call, and requestId keeps
        // its previous value.
        if (!data.hasOnlyKnownTypes()) {
            eventSequence.emitCancel()
            return
        }

        requestId = response.sessionId

        // Steps are queued in the order of data.verifyTypes; each lambda captures its own
        // verifyType, so [SMS_VERIFY, FACE_REC_VERIFY] queues two separate dispatchVerify calls.
        for (verifyType in data.getVerifyTypes()) {
            eventSequence.enqueue {
                dispatchVerify(verifyType, this@RcvVerifyController, response, data)
            }
        }
        // Started only after every step is queued.
        eventSequence.dispatch()
    }


    /**
     * Used for IDPAY_VERIFY in place of a trigger request; a good response goes to idPayAction,
     * anything else cancels the session.
     */
    fun fetchAdditionalInfo(response: RCVAtoDomainResponse, phone: String?, verifyType: VerifyType) {
        loadingState.value = true
        RCVVerifyClient.postAdditionalInfo(response, phone, verifyType.name, requestId, object : com.didichuxing.foundation.rpc.k.a_2<RCVResponse<RCVIDPayAdditionalInfoResponse>> {
            override fun onSuccess(result: RCVResponse<RCVIDPayAdditionalInfoResponse>?) {
                loadingState.value = false
                // A response counts as good only when errNo is 0 and data is present; errNo 0 with
                // null data still cancels and shows the network-failure toast.
                if (result != null && result.errNo == 0 && result.data != null) {
                    idPayAction?.onAdditionalInfo(response, result.data!!)
                } else {
                    eventSequence.emitCancel()
                    ToastHelper2.showNetFailedToast(activity)
                }
            }

            override fun onFailure(e: IOException) {
                loadingState.value = false
                eventSequence.emitCancel()
                ToastHelper2.showNetFailedToast(activity)
            }
        })
    }

    /**
     * With onTriggerResult null, the response is routed to the matching verify UI and loadingState
     * is driven here; with a callback, the caller only receives the trigger id and handles its own
     * UI and loading.
     */
    fun triggerVerify(
        response: RCVAtoDomainResponse,
        phone: String?,
        verifyType: VerifyType,
        target: String? = null,
        bioVerifyParams: BioVerifyParams? = null,
        onTriggerResult: ((triggerId: String?) -> Unit)? = null
    ) {
        if (onTriggerResult == null) {
            loadingState.value = true
        }

        // The result of this check is not used.
        phone?.contains("+")

        // TriggerCallback keeps the verify type, phone and domain response so the response can be
        // routed without more state.
        RCVVerifyClient.postTrigger(response, phone, verifyType.name, target, bioVerifyParams, requestId, TriggerCallback(onTriggerResult, this, response, verifyType, phone))
    }

    /**
     * Chooses the verify UI for a successful trigger; types not listed fall into the empty branch,
     * which emits no event at all.
     */
    fun routeVerify(value: RCVTriggerResponse, phone: String?, currentVerifyType: VerifyType, response: RCVAtoDomainResponse) {
        when (currentVerifyType) {
            VerifyType.PIN_VERIFY, VerifyType.CPF_VERIFY, VerifyType.EMAIL_VERIFY, VerifyType.CARD_VERIFY, VerifyType.SMS_VERIFY, VerifyType.CURP_VERIFY, VerifyType.FINTECH_CURP_VERIFY, VerifyType.FINTECH_CURP_SUFFIX_VERIFY -> {
                // All code-entry types share one dialog controller, which is given this controller
                // so it can confirm the answer and emit results later.
                RcvVerifyDialogController(activity, response, phone, currentVerifyType, value, this).startVerify()
            }

            VerifyType.FINTECH_FACE_REC_VERIFY, VerifyType.FACE_REC_VERIFY, VerifyType.FACE_LINK_REC_VERIFY, VerifyType.FULL_KYC_VERIFY -> {
                // The face and KYC types share one certifier flow that confirms the result itself.
                startFaceRecognition(activity, response, phone, currentVerifyType, value)
            }

            VerifyType.FINTECH_NAME_CURP_VERIFY -> {
                RCVInformDialog.newInstance(response, value, phone, currentVerifyType).show(activity.supportFragmentManager, "RCVInformDialog")
            }

            VerifyType.FINTECH_BIO_VERIFY -> {
                startBiometric(response, phone, currentVerifyType, value)
            }

            VerifyType.FINTECH_PASSWORD_VERIFY -> {
                RCVPasswordDialog.newInstance(response, value, phone, currentVerifyType).show(activity.supportFragmentManager, "RCVPasswordDialog")
            }

            VerifyType.IDPAY_VERIFY -> {
                // The listener owns the whole ID-pay flow, including reporting its outcome.
                idPayAction?.onVerifyRequired(response, phone, currentVerifyType, value)
            }

            else -> {}
        }
    }

    fun resetSequence() {
        eventSequence.reset()
    }

    /**
     * triggerId null is sent as an empty string; passing a callback makes the caller responsible
     * for loadingState, and the callback runs before the status is turned into dispatcher events.
     */
    fun confirmVerify(response: RCVAtoDomainResponse?, phone: String?, currentVerifyName: String?, answer: String, triggerId: String?, bioVerifyParams: BioVerifyParams? = null, callback: ((response: RCVResponse<RCVConfirmResponse>?) -> Unit)? = null) {
        if (callback == null) {
            loadingState.value = true
        }

        RCVVerifyClient.postConfirm(response, phone, currentVerifyName, answer, requestId, triggerId ?: "", bioVerifyParams, ConfirmCallback(callback, this, response, currentVerifyName, phone, answer, triggerId, bioVerifyParams))
    }

    /**
     * Holds the context of one trigger request so its response can be routed or reported without
     * touching controller state.
     */
    private class TriggerCallback(
        private val callback: ((triggerId: String?) -> Unit)?,
        private val controller: RcvVerifyController,
        private val domainResponse: RCVAtoDomainResponse,
        private val verifyType: VerifyType,
        private val phone: String?
    ) : com.didichuxing.foundation.rpc.k.a_2<RCVResponse<RCVTriggerResponse>> {
        override fun onSuccess(response: RCVResponse<RCVTriggerResponse>?) {
            // Cleared here even when a caller callback was supplied, although triggerVerify never
            // set it in that case.
            controller.loadingState.value = false
            // A null response or null data gives a null status and falls into the else branch.
            when (response?.data?.status) {
                "success" -> {
                    // With a caller callback only the trigger id is handed back; no routing,
                    // tracking or dispatcher event happens here.
                    if (callback != null) {
                        callback.invoke(response?.data?.verifyInfo?.triggerId)
                    } else {
                        val data = response?.data
                        if (data != null) {
                            controller.routeVerify(data, phone, verifyType, domainResponse)
                            RcvVerifyTracker.reportVerifyResult(domainResponse, verifyType, true)
                        } else {
                            RcvVerifyTracker.reportVerifyResult(domainResponse, verifyType, false)
                            controller.eventSequence.emitCancel()
                            ToastHelper2.showNetFailedToast(controller.activity)
                        }
                    }
                }

                "limit" -> {
                    RcvVerifyTracker.reportVerifyResult(domainResponse, verifyType, false)
                    controller.eventSequence.emitLimit(
                        RcvResult.Limit(response?.data?.errorInfo)
                    )
                }

                else -> {
                    RcvVerifyTracker.reportVerifyResult(domainResponse, verifyType, false)
                    // Shows the server error title when there is one, otherwise the generic
                    // network toast; the session cancels in both cases.
                    val title = response?.data?.errorInfo?.title
                    if (title.isNullOrEmpty()) {
                        ToastHelper2.showNetFailedToast(controller.activity)
                    } else {
                        ToastHelper2.showFailureToast(controller.activity, title)
                    }
                    controller.eventSequence.emitCancel()
                }
            }
        }

        /**
         * The caller's onTriggerResult is not invoked on a network failure; the session is
         * cancelled and the failure tracked either way.
         */
        override fun onFailure(e: IOException) {
            if (callback == null) {
                controller.loadingState.value = false
            }
            controller.eventSequence.emitCancel()
            ToastHelper2.showNetFailedToast(controller.activity)
            RcvVerifyTracker.reportVerifyResult(domainResponse, verifyType, false)
        }
    }

    /**
     * Keeps every confirm argument so a "retry" status can resend an identical request with the
     * same callback.
     */
    private class ConfirmCallback(
        private val callback: ((response: RCVResponse<RCVConfirmResponse>?) -> Unit)?,
        private val controller: RcvVerifyController,
        private val domainResponse: RCVAtoDomainResponse?,
        private val verifyName: String?,
        private val phone: String?,
        private val code: String,
        private val triggerId: String?,
        private val bioVerifyParams: BioVerifyParams?
    ) : com.didichuxing.foundation.rpc.k.a_2<RCVResponse<RCVConfirmResponse>> {
        /**
         * Whatever result code the error page returns, the session is cancelled once it closes.
         */
        class RouterResultCallback(private val controller: RcvVerifyController) : k.a_2() {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                controller.eventSequence.emitCancel()
            }
        }

        override fun onSuccess(response: RCVResponse<RCVConfirmResponse>?) {
            // Runs before any event is emitted; the face flows use it to clear loadingState and
            // cancel on "fail".
            callback?.invoke(response)
            if (callback == null) {
                controller.loadingState.value = false
            }

            // handled is true when a dispatcher event was emitted or a retry was sent.
            val handled = when (response?.data?.status) {
                "success" -> {
                    controller.eventSequence.emitSuccess(
                        RcvResult.Success(
                            response?.data?.token
                        )
                    )
                    true
                }

                "limit" -> {
                    controller.eventSequence.emitLimit(
                        RcvResult.Limit(response?.data?.errorInfo)
                    )
                    true
                }

                "pending" -> {
                    // "pending" is reported as a Failure with a fixed code and an empty message
                    // rather than as its own event.
                    controller.eventSequence.emitFailure(
                        RcvResult.Failure(
                            8988,
                            ""
                        )
                    )
                    true
                }

                "frozen" -> {
                    controller.eventSequence.emitFrozen(
                        RcvResult.Frozen(
                            response?.data?.errorInfo
                        )
                    )
                    true
                }

                "retry" -> {
                    // Sends a new request with the same arguments; its own ConfirmCallback invokes
                    // callback again, and this repeats for as long as the server answers "retry".
                    controller.confirmVerify(domainResponse, phone, verifyName, code, triggerId, bioVerifyParams, callback)
                    true
                }

                else -> false
            }

            // Unhandled statuses such as "fail", or a null status, open the server error page on
            // the top activity when one is given; with no callback and no error page only a toast
            // is shown and no dispatcher event is emitted.
            if (!handled) {
                val errorPage = response?.data?.errorPage
                if (errorPage != null) {
                    UrlRouter.route("xx://one/rcvResult")
                        .o("RCVResultEntity", response?.data?.errorPage)
                        .o("domainResponse", domainResponse)
                        .p("currentVerifyType", verifyName)
                        .B(UiUtils.getValidTopActivity(), RouterResultCallback(controller))
                }

                if (callback == null) {
                    ToastHelper2.showNetFailedToast(controller.activity)
                }
            }

            // Every response is tracked, successful or not; a null response gives the string
            // "null" for errNo through the string template.
            RcvVerifyTracker.reportVerifyFail(
                domainResponse, verifyName, response?.data?.status == "success", null, "${response?.errNo}", response?.data?.errorInfo?.title
            )
        }

        /**
         * The callback receives null so callers can tell a network failure from a server reply.
         */
        override fun onFailure(e: IOException) {
            callback?.invoke(null)
            if (callback == null) {
                controller.loadingState.value = false
            }
            controller.eventSequence.emitCancel()
            ToastHelper2.showNetFailedToast(controller.activity)

            RcvVerifyTracker.reportVerifyFail(
                domainResponse, verifyName, false, null, "-1", "IOException"
            )
        }
    }


    /**
     * Builds the authenticator from the trigger's verifyInfo, with missing vendor id or biz code
     * sent as empty strings.
     */
    private fun startBiometric(domainResponse: RCVAtoDomainResponse, phone: String?, currentVerifyName: VerifyType, response: RCVTriggerResponse) {
        val vendorId = response.verifyInfo?.vendorId ?: ""
        val bizCode = response.verifyInfo?.bizCode ?: ""
        val passportToken = RCVVerifyClient.getPassportToken(domainResponse)
        val authenticator = RcvBiometric(
            vendorId, bizCode, passportToken, null
        )
        BiometricAuthenticator.authenticate(authenticator, object : BiometricResultListener {
            override fun onResult(result: JSONObject) {
                // code becomes null when the field is absent or not an Int, for example the string
                // "0"; -1 survives only if the try block throws.
                var code: Int? = -1
                var message: String? = null
                try {
                    code = result.opt("code") as? Int
                    message = result.opt("message") as? String
                } catch (e: Exception) {
                    e.printStackTrace()
                    message = ""
                }
                // The success code 100000 is confirmed to the server with the vendor id and the
                // trigger id; any other result is emitted as a Failure carrying its code and
                // message, e.g. {"code":0,"message":"ok"} gives Failure(0, "ok").
                if (code == 100000) {
                    confirmVerify(domainResponse, phone, currentVerifyName.name, vendorId, response.verifyInfoMessage)
                    return
                }
                eventSequence.emitFailure(
                    RcvResult.Failure(
                        code,
                        message
                    )
                )
            }
        })
    }

    private fun startFaceRecognition(activity: FragmentActivity, domainResponse: RCVAtoDomainResponse, phone: String?, currentVerifyName: VerifyType, rcvTriggerResponse: RCVTriggerResponse) {
        // The click is tracked before the inputs are checked, so cancelled attempts are counted
        // too.
        RcvVerifyTracker.reportVerifyButtonClick(currentVerifyName, "confirm", phone, 0, domainResponse)
        val faceSessionId = rcvTriggerResponse.verifyInfo?.faceSession ?: ""
        val biometrics = rcvTriggerResponse.verifyInfo?.bizCode
        // Only the two face-recognition types need both a biz code and a face session;
        // FACE_LINK_REC_VERIFY and FULL_KYC_VERIFY go on to the certifier even with both missing.
        if ((currentVerifyName == VerifyType.FACE_REC_VERIFY || currentVerifyName == VerifyType.FINTECH_FACE_REC_VERIFY) && (biometrics.isNullOrEmpty() || faceSessionId.isEmpty())) {
            eventSequence.emitCancel()
        } else {
            val faceInfo = JSONObject().apply {
                put("biz_code", biometrics)
                put("face_recog_session_id", faceSessionId)
                put("token", RCVVerifyClient.getPassportToken(domainResponse))
                put("isMxService", domainResponse.mxHost == 1)
            }
            // With no certifier configured nothing is opened and no event is emitted.
            ValmeRexConfig.getCertifier()?.let { certifier ->
                certifier.openCert(activity, currentVerifyName.name, faceInfo.toString(), -1, "scene", object : CertCallback {
                    // The confirm answer is "pass" for FULL_KYC_VERIFY and the face session id
                    // otherwise, and verifyInfoMessage is sent as the trigger id; loadingState is
                    // set here because passing a callback stops confirmVerify from doing it.
                    override fun onSuccess(userVerificationParams: String) {
                        loadingState.value = true
                        confirmVerify(
                            domainResponse,
                            phone,
                            currentVerifyName.name,
                            if (currentVerifyName == VerifyType.FULL_KYC_VERIFY) "pass" else faceSessionId,
                            rcvTriggerResponse.verifyInfoMessage,
                            null
                        ) { response ->
                            onConfirmedResult(response)
                        }
                    }

                    override fun onFailure(status: String, desc: String) {
                        try {
                            // desc must be JSON; otherwise the catch cancels the session without
                            // any confirm. Missing code or subCode fields read as 0 through
                            // optInt.
                            val json = JSONObject(desc)
                            val errorCode = json.optInt("code")
                            val subCode = json.optInt("subCode")
                            RcvVerifyTracker.reportVerifyFail(domainResponse, currentVerifyName.name, false, null, errorCode.toString(), null)
                            // The failure is still confirmed to the server, with the certifier
                            // codes carried in BioVerifyParams.
                            confirmVerify(
                                domainResponse,
                                phone,
                                currentVerifyName.name,
                                if (currentVerifyName == VerifyType.FULL_KYC_VERIFY) "pass" else faceSessionId,
                                rcvTriggerResponse.verifyInfoMessage,
                                BioVerifyParams.create(errorCode, subCode)
                            ) { response ->
                                onFailedConfirmResult(response)
                            }
                            // Error code 102 or the user-cancel status also records a face
                            // time-exposure event.
                            if (errorCode == 102 || "face_verify_fail_user_cancel" == status) {
                                RcvVerifyTracker.reportTimeExposure("face", domainResponse)
                            }
                            loadingState.value = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            eventSequence.emitCancel()
                        }
                    }

                    // Only a "fail" status without an error page cancels here; the other statuses
                    // have already been turned into events by ConfirmCallback.
                    private fun onFailedConfirmResult(response: RCVResponse<RCVConfirmResponse>?) {
                        if (response?.data?.status == "fail") {
                            if (response?.data?.errorPage == null) {
                                eventSequence.emitCancel()
                            }
                        }
                        loadingState.value = false
                    }

                    private fun onConfirmedResult(response: RCVResponse<RCVConfirmResponse>?) {
                        if (response?.data?.status == "fail") {
                            if (response?.data?.errorPage == null) {
                                eventSequence.emitCancel()
                            }
                        }
                        loadingState.value = false
                    }
                })
            }
        }
    }

    /**
     * Must be called before startVerify when ID-pay types can appear, or those steps emit nothing.
     */
    fun setIdPayActionOf(idPayActionInterface: RcvListener) {
        idPayAction = idPayActionInterface
    }

    companion object {
        /**
         * Lives in the companion so the queued lambdas pass the controller in explicitly;
         * rcvVerify.name goes in the phone slot, with null sent as an empty string.
         */
        private fun dispatchVerify(
            verifyType: VerifyType,
            controller: RcvVerifyController,
            domainResponse: RCVAtoDomainResponse,
            rcvVerify: RCVAtoDomainResponse.RCVVerify
        ) {
            when (verifyType) {
                VerifyType.IDPAY_VERIFY -> {
                    // The listener is told first, then the additional-info request goes out.
                    controller.idPayAction?.onComplete()
                    controller.fetchAdditionalInfo(domainResponse, rcvVerify.name ?: "", verifyType)
                }

                else -> controller.triggerVerify(domainResponse, rcvVerify.name ?: "", verifyType)
            }
        }
    }
}
