/*
 * Sends verification analytics events. Each report method picks an event name, usually from the
 * VerifyType, builds a PayOmegaEvent through newEventBuilder, adds its own parameters and calls
 * send. newEventBuilder copies the response's omegaData, verifyOmegaInfo and sessionId onto each
 * event it builds, so those events share the same context. A type that a method does not map sends
 * nothing, and no state is kept between calls, so the methods can be called in any order.
 */
package rcv.tracking

import app.payment.omega.PayOmegaEvent
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.didiglobal.pay.rcv.net.response.VerifyType

/**
 * Holds no state; all reporting goes through the companion object's functions.
 */
class RcvVerifyTracker {
    companion object {
        /**
         * Exposure events cover seven types, and CURP_VERIFY and FINTECH_CURP_SUFFIX_VERIFY share
         * one event name. Any other type falls to the else branch, so the call returns Unit
         * without sending anything.
         */
        fun reportVerifyExposure(
            type: VerifyType,
            rcvAtoDomainResponse: RCVAtoDomainResponse
        ) = when (type) {
            VerifyType.SMS_VERIFY -> newEventBuilder("fin_verification_captcha_sw", rcvAtoDomainResponse).send()
            VerifyType.EMAIL_VERIFY -> newEventBuilder("fin_verification_email_sw", rcvAtoDomainResponse).send()
            VerifyType.CARD_VERIFY -> newEventBuilder("fin_verification_card_sw", rcvAtoDomainResponse).send()
            VerifyType.CPF_VERIFY -> newEventBuilder("fin_verification_cpf_sw", rcvAtoDomainResponse).send()
            VerifyType.FINTECH_CURP_VERIFY -> newEventBuilder("fin_verification_complete_curp_sw", rcvAtoDomainResponse).send()
            VerifyType.CURP_VERIFY, VerifyType.FINTECH_CURP_SUFFIX_VERIFY -> newEventBuilder("fin_sofi_risk_control_curp_sw", rcvAtoDomainResponse).send()
            VerifyType.PIN_VERIFY -> newEventBuilder("fin_verification_card_pin_sw", rcvAtoDomainResponse).send()
            else -> Unit
        }

        //智能验证点击
        fun reportVerifyButtonClick(
            type: VerifyType,
            buttonState: String,
            resultStatus: String? = null,
            exitStatus:Int = 0,
            rcvAtoDomainResponse: RCVAtoDomainResponse?
        ) {
            // Maps more types than reportVerifyExposure, including the face, KYC and bio types. An
            // unmapped type yields null, so the apply block below is skipped and no event is sent.
            val omegaEvent = when (type) {
                VerifyType.SMS_VERIFY -> newEventBuilder("fin_verification_captcha_ck", rcvAtoDomainResponse)
                VerifyType.EMAIL_VERIFY -> newEventBuilder("fin_verification_email_ck", rcvAtoDomainResponse)
                VerifyType.CARD_VERIFY -> newEventBuilder("fin_verification_card_ck", rcvAtoDomainResponse)
                VerifyType.CPF_VERIFY -> newEventBuilder("fin_verification_cpf_ck", rcvAtoDomainResponse)
                VerifyType.FINTECH_CURP_VERIFY -> newEventBuilder("fin_verification_complete_curp_ck", rcvAtoDomainResponse)
                VerifyType.CURP_VERIFY, VerifyType.FINTECH_CURP_SUFFIX_VERIFY -> newEventBuilder("fin_sofi_risk_control_curp_ck", rcvAtoDomainResponse)
                VerifyType.PIN_VERIFY -> newEventBuilder("fin_verification_card_pin_ck", rcvAtoDomainResponse)
                VerifyType.FINTECH_BIO_VERIFY -> newEventBuilder( "", rcvAtoDomainResponse)
                VerifyType.FULL_KYC_VERIFY -> newEventBuilder("fin_verification_kyc_sw", rcvAtoDomainResponse)
                VerifyType.FACE_LINK_REC_VERIFY -> newEventBuilder("fin_verification_facelink_sw", rcvAtoDomainResponse)
                VerifyType.FACE_REC_VERIFY,VerifyType.FINTECH_FACE_REC_VERIFY-> newEventBuilder("fin_verification_facial_sw", rcvAtoDomainResponse)
                else -> null
            }
            omegaEvent?.apply {
                // result_status is reduced to a flag: any string containing a plus sign gives "1"
                // and any other gives "0", so "+1" gives "1" and "done" gives "0". A null
                // resultStatus leaves the parameter out.
                if (resultStatus != null) {
                    addParam("result_status", if (resultStatus.contains("+")) "1" else "0")
                }
                // buttonState is sent twice, under button and under button_name, and exit_status
                // is 0 when the caller omits it.
                addParam("button", buttonState)
                addParam("button_name", buttonState)
                addParam("exit_status",exitStatus)
                send()
            }
        }

        /**
         * Only the email, SMS, IDPAY, the two fintech CURP types and the two face types map to an
         * event; any other type sends nothing.
         */
        fun reportVerifyResult(
            rcvAtoDomainResponse: RCVAtoDomainResponse,
            type: VerifyType,
            isSuccess: Boolean
        ) {
            val omegaEvent = when (type) {
                VerifyType.EMAIL_VERIFY -> newEventBuilder("fin_verification_email_fail_st", rcvAtoDomainResponse)
                VerifyType.SMS_VERIFY -> newEventBuilder("fin_verification_captcha_fail_st", rcvAtoDomainResponse)

                VerifyType.IDPAY_VERIFY -> newEventBuilder("fin_common_verify_trigger_api_page_bt", rcvAtoDomainResponse)
                VerifyType.FINTECH_CURP_VERIFY -> newEventBuilder("fin_verification_complete_curp_pulls_up_bt", rcvAtoDomainResponse)
                VerifyType.FINTECH_CURP_SUFFIX_VERIFY -> newEventBuilder("fin_sofi_risk_control_curp_pulls_up_bt", rcvAtoDomainResponse)

                VerifyType.FINTECH_FACE_REC_VERIFY,VerifyType.FACE_REC_VERIFY -> newEventBuilder("fin_verification_facial_pulls_up_bt", rcvAtoDomainResponse)
                else -> null
            }
            omegaEvent?.apply {
                // The same success flag goes under both success and result, as "1" or "0".
                addParam("success", if (isSuccess) "1" else "0")
                addParam("result", if (isSuccess) "1" else "0")
                send()
            }
        }

        /**
         * The type is matched as a string against VerifyType enum names, so the caller passes
         * something like VerifyType.SMS_VERIFY.name. A null or unrecognized string matches no
         * branch, and nothing is sent.
         */
        fun reportVerifyFail(
            rcvAtoDomainResponse: RCVAtoDomainResponse?,
            type: String?,
            isSuccess: Boolean,
            toastSw: Boolean? = null,
            errorNo: String? = null,
            errorMsg: String? = null
        ) {

            val omegaEvent = when (type) {
                VerifyType.SMS_VERIFY.name -> newEventBuilder("fin_verification_captcha_fail_st", rcvAtoDomainResponse)
                VerifyType.EMAIL_VERIFY.name -> newEventBuilder("fin_verification_email_fail_st", rcvAtoDomainResponse)
                VerifyType.FACE_REC_VERIFY.name -> newEventBuilder("fin_verification_facial_fail_st", rcvAtoDomainResponse)
                VerifyType.FINTECH_FACE_REC_VERIFY.name -> newEventBuilder("fin_verification_facial_fail_st", rcvAtoDomainResponse)

                VerifyType.CARD_VERIFY.name -> newEventBuilder("fin_verification_card_fail_st", rcvAtoDomainResponse)
                VerifyType.FULL_KYC_VERIFY.name -> newEventBuilder("fin_verification_kyc_fail_st", rcvAtoDomainResponse)
                VerifyType.CPF_VERIFY.name -> newEventBuilder("fin_verification_cpf_fail_st", rcvAtoDomainResponse)

                VerifyType.FINTECH_BIO_VERIFY.name -> PayOmegaEvent("")
                // These branches build PayOmegaEvent directly instead of through newEventBuilder,
                // so they carry none of the response's omegaData, verifyOmegaInfo or sessionId.
                VerifyType.FINTECH_NAME_CURP_VERIFY.name -> PayOmegaEvent("fin_verification_curp_name_fail_st")

                VerifyType.FACE_LINK_REC_VERIFY.name -> PayOmegaEvent("fin_verification_facelink_fail_st")
                VerifyType.PIN_VERIFY.name -> PayOmegaEvent("fin_verification_card_pin_fail_st")
                VerifyType.IDPAY_VERIFY.name -> newEventBuilder("fin_common_verify_confirm_api_page_bt", rcvAtoDomainResponse)

                VerifyType.CURP_VERIFY.name -> newEventBuilder("fin_sofi_risk_control_curp_st", rcvAtoDomainResponse)
                else -> null
            }
            omegaEvent?.apply {
                addParam("success", if (isSuccess) "1" else "0")
                addParam("result", if (isSuccess) "1" else "0")
                // The optional parameters are added only when they are non-null, and toastSw
                // becomes "1" or "0".
                errorNo?.let {
                    addParam("error_no", errorNo)
                }
                errorMsg?.let {
                    addParam("error_msg", errorMsg)
                }
                toastSw?.let {
                    addParam("toast_sw", if (it) "1" else "0")
                }
                send()
            }
        }

        /**
         * success is passed on as the given Int, not mapped to a string flag.
         */
        fun reportMethodPullUp(success: Int, rcvAtoDomainResponse: RCVAtoDomainResponse?) {
            newEventBuilder("fin_verification_method_pulls_up_bt", rcvAtoDomainResponse)
                     .addParam("success", success)
                     .send()
        }

        //身份验证Name&CURP提醒弹框 弹框
        fun reportCurpNameShow(
            omegaTransactionId: String?,
            rcvAtoDomainResponse: RCVAtoDomainResponse?
        ) {
            // session_id here is the caller's transaction id. It is added after newEventBuilder
            // has already added the response's sessionId under the same key.
            newEventBuilder("fin_verification_curp_name_sw", rcvAtoDomainResponse)
                .addParam("session_id",omegaTransactionId)
                .send()
        }

        /**
         * Uses the same session_id handling as reportCurpNameShow and adds the clicked button's
         * name and the caller's exit status.
         */
        fun reportCurpNameButtonClick(buttonName: String,omegaTransactionId: String?,exitStatus: Int,rcvAtoDomainResponse: RCVAtoDomainResponse?) {
            newEventBuilder("fin_verification_curp_name_ck", rcvAtoDomainResponse)
                .addParam("session_id",omegaTransactionId)
                .addParam("button_name",buttonName)
                .addParam("exit_status",exitStatus)
                .send()
        }

        fun reportCurpNameErrorShow(
            omegaTransactionId:String?,
            rcvAtoDomainResponse: RCVAtoDomainResponse?
        ) {
            newEventBuilder("fin_verification_curp_name_error_sw", rcvAtoDomainResponse)
                .addParam("session_id",omegaTransactionId)
                .send()
        }

        //验证弹框描述
        fun reportBlockPopup(popupType: String,rcvAtoDomainResponse: RCVAtoDomainResponse?){
            newEventBuilder("fin_verification_block_sw",rcvAtoDomainResponse)
                .addParam("popup_type",popupType)
                .send()
        }

        /**
         * Only page_type is added beyond the shared response context.
         */
        fun reportTimeExposure(pageType: String,rcvAtoDomainResponse: RCVAtoDomainResponse?) {
            newEventBuilder("fin_verification_time_ex", rcvAtoDomainResponse)
                .addParam("page_type", pageType)
                .send()
        }

        //验证结果页面
        fun reportResultPage(verificationType: String,rcvAtoDomainResponse: RCVAtoDomainResponse?) {
             newEventBuilder("fin_brpay_verification_result_page_sw",rcvAtoDomainResponse)
                 .addParam("verification_type",verificationType)
                 .send()
        }

        //验证结果页面时长
        fun reportResultPageDuration(verificationType: String,rcvAtoDomainResponse: RCVAtoDomainResponse?,pageDuration:Long?,buttonType : String?) {
            // pageDuration and buttonType are nullable and are passed on as given; no default is
            // put in their place.
            newEventBuilder("fin_brpay_verification_result_page_duration_sw",rcvAtoDomainResponse)
                .addParam("verification_type",verificationType)
                .addParam("page_duration",pageDuration)
                .addParam("button_type",buttonType)
                .send()
        }


        /** The result page's show event: reportResultPage under the name the result page uses. */
        fun trackResultShow(verificationType: String, rcvAtoDomainResponse: RCVAtoDomainResponse?) =
            reportResultPage(verificationType, rcvAtoDomainResponse)

        /** The result page's exit event: reportResultPageDuration under the result page's name. */
        fun trackResultExit(
            verificationType: String,
            rcvAtoDomainResponse: RCVAtoDomainResponse?,
            pageDuration: Long?,
            buttonType: String?
        ) = reportResultPageDuration(verificationType, rcvAtoDomainResponse, pageDuration, buttonType)

        /** The same as newEventBuilder (the name the ID-pay pages use). */
        fun event(eventId: String?, rcvAtoDomainResponse: RCVAtoDomainResponse?): PayOmegaEvent =
            newEventBuilder(eventId, rcvAtoDomainResponse)

        /** The same as newEventBuilder (the name the result and password pages use). */
        fun createEvent(
            eventId: String?,
            rcvAtoDomainResponse: RCVAtoDomainResponse?
        ): PayOmegaEvent = newEventBuilder(eventId, rcvAtoDomainResponse)

        /**
         * Omega基础事件记录
         */
        fun newEventBuilder(
            eventId: String?,
            rcvAtoDomainResponse: RCVAtoDomainResponse?
        ): PayOmegaEvent {
            // Each event starts from the given id, then takes the response's omegaData and
            // verifyOmegaInfo, then session_id from sessionId. With a null response each of these
            // arguments is null, and how that is handled is up to PayOmegaEvent. Methods that add
            // session_id themselves do so after this step.
            return PayOmegaEvent(eventId).addParams(rcvAtoDomainResponse?.omegaData)
                .addParams(rcvAtoDomainResponse?.verifyOmegaInfo).addParam("session_id",rcvAtoDomainResponse?.sessionId)
        }
    }
}
