/*
 * Receives the outcome events of one RCV flow: a verification request with its type and trigger
 * response, an additional-info response, and a final completion.
 */
package app.rcv

/**
 * 一次 RCV 流程对外的结果事件流回调。
 */
interface RcvListener {

    fun onVerifyRequired(
        response: com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse,
        scene: String?,
        verifyType: com.didiglobal.pay.rcv.net.response.VerifyType,
        triggerResponse: com.didiglobal.pay.rcv.net.response.RCVTriggerResponse,
    )

    fun onAdditionalInfo(
        response: com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse,
        additionalInfo: com.didiglobal.pay.rcv.net.response.RCVIDPayAdditionalInfoResponse,
    )

    fun onComplete()
}
