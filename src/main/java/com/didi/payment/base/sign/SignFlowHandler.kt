/*
 * Runs a payment-channel signing flow and reports every outcome through an ISignFlowCallback.
 * doSign sends the signing request and then, based on the response's next step, starts an identity
 * check that re-enters doSign with a token, hands a redirect URL or action data to the caller, or
 * starts polling. doPolling drives a CountDownTimer that calls reqWithholdPollingQuery until the
 * result is final or the count runs out; doVerify resumes a redirected flow by refilling data
 * cached under the sign number. The timer and needIgnorePollResultFlag are shared by these paths,
 * so only one polling run is live per handler.
 */
package com.didi.payment.base.sign

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import com.didi.payment.base.sign.net.ChannelSignNetModel
import com.didi.payment.base.sign.response.ActionData
import com.didi.payment.base.sign.response.ChannelSignResultPollResp
import com.didi.payment.base.sign.response.ChannelSignResultResp
import com.didi.payment.base.sign.response.ChannelSignResultVerifyResp
import com.didi.payment.base.sign.response.NextStepData
import com.didi.payment.base.sign.utils.CashierSignDataCacheUtils
import com.didi.payment.base.sign.utils.ResultTipDataFactory
import com.didi.payment.base.sign.utils.ResultTipDataFactory.ResultTipData
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.ut.log.FinLogUT.M_NAME_SIGN_FLOW
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.spi.ServiceLoader
import com.didiglobal.pay.valmerex.ValmeRexCertifier
import com.didiglobal.pay.valmerex.ValmeRexConfig
import com.didiglobal.pay.valmerex.ValmeRexVerifyCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException

/**
 * Holds no UI itself: loading indicators, navigation and result dialogs are all delegated to
 * callback, so one instance can serve any screen that implements ISignFlowCallback.
 */
class SignFlowHandler(
        val context: Context,
        val callback: ISignFlowCallback
) {

    /**
     * Created on first use, so a handler that never sends a request never builds the network
     * model.
     */
    private val netModel: ChannelSignNetModel by lazy { ChannelSignNetModel(context) }
    /**
     * The single active polling timer; doPolling cancels any previous one before replacing it, and
     * terminal poll results cancel it early.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Set once a poll returns a final result or fails so that responses from queries already in flight are
     * dropped instead of showing a second dialog; doPolling resets it for each new run.
     */
    private var needIgnorePollResultFlag = false

    fun doSign(
            channel_id: Int,
            source_from: Int,
            origin_trace_id: String? = null,
            session_id: String? = null,
            token: String? = null,
            sign_extra_info: String? = null,
            biz_scope: String? = null,
            extraPairData: Map<String, Any?> = mutableMapOf()
    ) {
        // Request parameters are built from scratch on every call, so a retry after verification
        // carries only what is passed in again.
        val paramsMap = HashMap<String, Any?>()
        paramsMap["channel_id"] = channel_id
        paramsMap["source_id"] = source_from
        if (!origin_trace_id.isNullOrEmpty()) {
            paramsMap["origin_trace_id"] = origin_trace_id
        }

        // session_id and token are always sent, as empty strings when absent, packed into one JSON
        // string under verify_info.
        val verifyInfo = JsonObject()
        verifyInfo.addProperty("session_id", session_id ?: "")
        verifyInfo.addProperty("token", token ?: "")
        paramsMap["verify_info"] = verifyInfo.toString()
        paramsMap["bind_type"] = 0x04

        if (!sign_extra_info.isNullOrEmpty()) {
            paramsMap["sign_extra_info"] = sign_extra_info
        }else{
            FinLogUT.logInfo("WithholdSign", "channel_id" + ":${channel_id}")
        }
        if(!biz_scope.isNullOrEmpty()){
            paramsMap["biz_scope"] = biz_scope
        }
        // Entries with null values are skipped; the rest are written last and can therefore
        // overwrite any key set above, such as channel_id.
        for ((key, value) in extraPairData) {
            if (value == null) {
                continue
            }
            paramsMap[key] = value
        }
        // The loading indicator stays visible through polling and is hidden only when a branch
        // leaves the flow or a final result is shown.
        showLoading()
        FinLogUT.logInfo(M_NAME_SIGN_FLOW, "reqSign")
        netModel.reqWithholdSign(paramsMap, object : RpcCallbacks.RpcCallback<ChannelSignResultResp> {
            override fun onFailure(e: IOException?) {
                hideLoading()
                handleNetFail()
            }

            override fun onSuccess(signResp: ChannelSignResultResp?) {
                // A null body is treated like a network failure, so the caller sees the
                // network-error dialog.
                if (signResp == null) {
                    onFailure(null)
                    return
                }

                when (signResp.errNo) {
                    0 -> {
                        // The when below yields a value only to tell whether a next step was
                        // present: the verify and polling branches yield Unit and the redirect
                        // branches yield the non-null URL or action data, so the value is null
                        // only when nextStep itself is null.
                        val nextStep = signResp.nextStep

                        // 为null时表示下一步未处理，转为轮询
                        val handleResultSuc = if (nextStep != null) {
                            when {
                                nextStep.isVerifyAction() -> {
                                    hideLoading()

                                    // The response's trace id is passed on rather than the one
                                    // given to this call, so the repeated sign request is tied to
                                    // this attempt.
                                    handleVerifyAction(channel_id, source_from, signResp.originTraceId, nextStep, sign_extra_info, biz_scope, extraPairData)
                                }

                                nextStep.isRedirectAction() -> {
                                    // 三方app跳转
                                    if (TextUtils.isEmpty(nextStep.redirectUrl)) {
                                        onFailure(null)
                                        return
                                    } else {
                                        hideLoading()
                                        nextStep.redirectUrl?.also {
                                            // Data is cached under the sign number before leaving,
                                            // because doVerify later needs it when the flow comes
                                            // back with only the sign number.
                                            cacheSignData(signResp)
                                            jump2ThirdApp(it)
                                        }
                                    }
                                }

                                nextStep.isInnerAppRedirectAction() -> {
                                    if (TextUtils.isEmpty(nextStep.redirectUrl)) {
                                        onFailure(null)
                                        return
                                    } else {
                                        hideLoading()
                                        nextStep.redirectUrl?.also {
                                            cacheSignData(signResp)
                                            jump2InnerApp(it)
                                        }
                                    }
                                }

                                nextStep.isInnerWebH5Action() -> {
                                    if (TextUtils.isEmpty(nextStep.redirectUrl)) {
                                        onFailure(null)
                                        return
                                    } else {
                                        hideLoading()
                                        nextStep.redirectUrl?.also {
                                            cacheSignData(signResp)
                                            jump2InnerWeb(it)
                                        }
                                    }
                                }

                                nextStep.isInnerToWxAuthAction() -> {
                                    if (nextStep.actionData == null) {
                                        onFailure(null)
                                        return
                                    } else {
                                        hideLoading()
                                        nextStep.actionData?.let {
                                            cacheSignData(signResp)
                                            // The sign number is put on the action data so that
                                            // whatever handles the auth can return it to doVerify
                                            // as the cache key.
                                            it.signNo = signResp.signNo
                                            jump2WxAuth(it)
                                        }
                                    }
                                }

                                else -> {
                                    // Any next step type not matched above falls back to polling
                                    // with the server's count and interval.
                                    doPolling(
                                            channel_id,
                                            signResp.pollingTimes,
                                            signResp.pollingFrequency,
                                            signResp.bizScope,
                                            signResp.signNo,
                                            signResp.cardIndex,
                                            signResp.signExtraInfo)
                                }
                            }
                        } else null

                        // Reached when the response has no next step, meaning it was not handled,
                        // so the flow falls back to polling just like the unknown-type branch.
                        if (handleResultSuc == null) {
                            doPolling(
                                    channel_id,
                                    signResp.pollingTimes,
                                    signResp.pollingFrequency,
                                    signResp.bizScope,
                                    signResp.signNo,
                                    signResp.cardIndex,
                                    signResp.signExtraInfo)
                        }
                    }
                    // This error code is handled like a pending result: no dialog, just polling
                    // with the values the response supplies.
                    10608 -> {
                        // 轮训
                        doPolling(
                                channel_id,
                                signResp.pollingTimes,
                                signResp.pollingFrequency,
                                signResp.bizScope,
                                signResp.signNo,
                                signResp.cardIndex,
                                signResp.signExtraInfo)
                    }
                    else -> {
                        // 业务签约错误弹窗
                        hideLoading()
                        val confirmBtnTxt = signResp.buttonConfirm
                        // The cancel label falls back to a string resource when the server sends
                        // none.
                        val cancelBtnTxt = if (TextUtils.isEmpty(signResp.buttonCancel)) context.getString(R.string.Fintech_Payment_method_lvHV_LXzI) else signResp.buttonCancel
                        // 无确认按钮时，只保留关闭按钮
                        val leftBtnTxt = if (TextUtils.isEmpty(confirmBtnTxt)) cancelBtnTxt else confirmBtnTxt
                        val leftBtnKey = if (TextUtils.isEmpty(confirmBtnTxt)) "close" else "retry"
                        val rightBtnTxt = if (TextUtils.isEmpty(confirmBtnTxt)) "" else cancelBtnTxt
                        val rightBtnKey = "close"
                        val resultData = ResultTipDataFactory.newSignErrBizData(context,
                                signResp.dlgTitle,
                                signResp.errMsg,
                                leftBtnTxt, leftBtnKey,
                                rightBtnTxt, rightBtnKey,
                                signResp.errNo, signResp.csCode
                        )
                        showSignResult(resultData)
                    }
                }
            }
        })
    }

    /**
     * Starts the identity check described by the next step's action data; a successful check calls
     * doSign again with the check's session id and token and the original arguments.
     */
    private fun handleVerifyAction(
        channel_id: Int,
        source_from: Int,
        origin_trace_id: String?,
        nextStep: NextStepData,
        sign_extra_info: String? = null,
        biz_scope: String?,
        extraPairData: Map<String, Any?>
    ) {

        // The certifier implementation is loaded through the service loader and handed to the
        // verify call as its provider.
        val secureProvider = ServiceLoader.create<ValmeRexCertifier>(ValmeRexCertifier::class.java).provider
        val atoDomain = nextStep.actionData?.atoDomain
        // When the action data has no ato domain nothing further happens; the loading indicator
        // was already hidden by the caller.
        if (atoDomain != null) {
            // 验证通过后携带token重新签约
            FinLogUT.logInfo(M_NAME_SIGN_FLOW, "verify start")
            val extraMap = mutableMapOf<String, Any?>()
            // from_source is passed to the verify SDK as the fixed value 3.
            extraMap["from_source"] = 3
            ValmeRexConfig.startVerify(
                    atoDomain,
                    extraMap,
                    object : ValmeRexVerifyCallback {
                        // Failure and cancel are only logged: no dialog is shown and the flow
                        // simply ends with the user on the current screen.
                        override fun onFailure(errCode: Int?, errMsg: String?) {
                            FinLogUT.logInfo(
                                    M_NAME_SIGN_FLOW,
                                    "verify fail: code = ${errCode ?: ""} desc = ${errMsg ?: ""}"
                            )
                        }

                        override fun onSuccess(token: String?) {
                            FinLogUT.logInfo(M_NAME_SIGN_FLOW, "verify success")
                            doSign(channel_id,
                                    source_from,
                                    origin_trace_id,
                                    atoDomain.sessionId,
                                    token,
                                    sign_extra_info,
                                    biz_scope,
                                    extraPairData
                            )
                        }

                        override fun onCancel() {
                            FinLogUT.logInfo(M_NAME_SIGN_FLOW, "verify cancel")
                        }
                    },
                    secureProvider
            )
        }
    }

    /**
     * Polls the signing result pollingTimes times, one query every pollingFrequency seconds, using
     * a CountDownTimer whose whole window is their product.
     */
    fun doPolling(channelId: Int,
            pollingTimes: Int,
            pollingFrequency: Int,
            bizScope: String?,
            signNo: String?,
            cardIndex: String? = null,
            signExtraInfo: String?)
    {

        // A zero or negative count or interval means the server asked for no polling, so nothing
        // runs and the loading indicator is hidden.
        if (pollingTimes <= 0 || pollingFrequency <= 0) {
            hideLoading()
            return
        }
        FinLogUT.logInfo(M_NAME_SIGN_FLOW, "doPolling")
        needIgnorePollResultFlag = false
        // Cancels any earlier run so that two timers never poll at once.
        mCountDownTimer?.cancel()

        // Example: pollingTimes 3 and pollingFrequency 2 give a 6000 ms window with a tick every
        // 2000 ms.
        val timeout = (pollingTimes * pollingFrequency * 1000).toLong()
        mCountDownTimer = object : CountDownTimer(timeout, (pollingFrequency * 1000).toLong()) {
            // Counts the ticks; it is passed as the current attempt number so the query handler
            // can tell when the last attempt is reached.
            var time = 0
            override fun onTick(millisUntilFinished: Long) {
                time++
                if (time <= pollingTimes) {
                    reqWithholdPollingQuery(channelId, time, pollingTimes, bizScope, signNo, cardIndex, signExtraInfo)
                }
            }

            override fun onFinish() {
                // If the timer finishes before all attempts have been made, one last query is sent
                // marked as the maximum attempt, so the over-limit dialog can still appear.
                if (time < pollingTimes) {
                    reqWithholdPollingQuery(channelId, pollingTimes, pollingTimes, bizScope, signNo, cardIndex, signExtraInfo)
                }
            }
        }.apply {
            start()
        }
    }

    /**
     * Shared by every request path; it only shows the network-error result and does not hide
     * loading, so callers do that first.
     */
    fun handleNetFail() {
        FinLogUT.logInfo(M_NAME_SIGN_FLOW, "net onFailure")
        showSignResult(ResultTipDataFactory.newSignNetErrData(context))
    }

    /**
     * Builds the failure dialog for a finished poll whose sign status is neither pending nor
     * success.
     */
    private fun handlePollBizFail(resp: ChannelSignResultPollResp) {
        // 业务签约错误弹窗
        val leftBtnTxt = resp.buttonConfirm
        val leftBtnKey = "retry"
        // Unlike the sign-error dialog, the confirm button is always shown with key retry, and
        // only the cancel label falls back to a string resource.
        val rightBtnTxt = if (TextUtils.isEmpty(resp.buttonCancel)) context.getString(R.string.Fintech_Payment_method_lvHV_LXzI) else resp.buttonCancel
        val rightBtnKey = "close"
        val resultData = ResultTipDataFactory.newSignErrBizData(context,
                resp.dlgTitle,
                if (resp.error_no_msg != 0) resp.errMsg else resp.layer_msg,
                leftBtnTxt, leftBtnKey,
                rightBtnTxt, rightBtnKey,
                resp.error_no_msg, resp.csCode
        )
        showSignResult(resultData)
    }

    /**
     * 轮询查询签约结果
     */
    fun reqWithholdPollingQuery(
            channelId: Int,
            curPollingTimes: Int,
            maxPollingTimes: Int,
            bizScope: String?,
            signNo: String?,
            cardIndex: String?,
            signExtraInfo: String?
    ) {
        FinLogUT.logInfo(M_NAME_SIGN_FLOW, "reqQuery")
        val paramsMap = HashMap<String, Any?>()
        paramsMap["channel_id"] = channelId
        paramsMap["polling_times"] = curPollingTimes
        // Missing card index, biz scope and sign number are sent as empty strings, while
        // sign_extra_info is left out when empty.
        paramsMap["card_index"] = cardIndex ?: ""
        paramsMap["biz_scope"] = bizScope ?: ""
        paramsMap["sign_no"] = signNo ?: ""
        if (!signExtraInfo.isNullOrEmpty()) {
            paramsMap["sign_extra_info"] = signExtraInfo
        }
        netModel.reqWithholdPollingQuery(paramsMap, object: RpcCallbacks.RpcCallback<ChannelSignResultPollResp> {
            override fun onFailure(e: IOException?) {
                hideLoading()
                // A failed query stops the timer and drops later responses so no further results
                // follow the network-error dialog.
                needIgnorePollResultFlag = true
                mCountDownTimer?.cancel()
                handleNetFail()
            }

            override fun onSuccess(resp: ChannelSignResultPollResp?) {
                if (resp == null) {
                    onFailure(null)
                    return
                }
                // Drops any response that arrives after an earlier one already ended this polling
                // run.
                if(needIgnorePollResultFlag){
                    FinLogUT.logInfo(M_NAME_SIGN_FLOW, "needIgnorePollResultFlag")
                    return
                }
                // Any error or any status other than pending is final: later responses are ignored
                // and the timer is stopped.
                if(resp.errNo != 0 || resp.sign_status != 0){
                    needIgnorePollResultFlag = true
                    mCountDownTimer?.cancel()
                }
                if (resp.errNo == 0) {
                    when (resp.sign_status) {
                        0 -> { // 签约中
                            // A pending status is silent until the last attempt; only then is the
                            // over-limit dialog shown with the server's processing message.
                            if (curPollingTimes >= maxPollingTimes) {
                                hideLoading()
                                val resultData = ResultTipDataFactory.newOverMaxPollTimesErrData(context, resp.processingMsg)
                                showSignResult(resultData)
                            }
                        }
                        1 -> { // 签约成功
                            hideLoading()
                            val resultData = ResultTipDataFactory.newSucData(channelId, resp.hint_msg, cardIndex)
                            showSignResult(resultData)

                            // The cache entry written before the redirect is removed once signing
                            // succeeds.
                            signNo?.also {
                                CashierSignDataCacheUtils.clearByKey(it)
                            }
                        }
                        else -> { // 签约失败
                            hideLoading()
                            handlePollBizFail(resp)
                        }
                    }
                } else {
                    // For a query error the dialog uses the same layout as handlePollBizFail, but
                    // it reports errNo as the error code instead of error_no_msg.
                    hideLoading()
                    // 业务签约错误弹窗
                    val leftBtnTxt = resp.buttonConfirm
                    val leftBtnKey = "retry"
                    val rightBtnTxt = if (TextUtils.isEmpty(resp.buttonCancel)) context.getString(R.string.Fintech_Payment_method_lvHV_LXzI) else resp.buttonCancel
                    val rightBtnKey = "close"
                    val resultData = ResultTipDataFactory.newSignErrBizData(context,
                            resp.dlgTitle,
                            if (resp.error_no_msg != 0) resp.errMsg else resp.layer_msg,
                            leftBtnTxt, leftBtnKey,
                            rightBtnTxt, rightBtnKey,
                            resp.errNo, resp.csCode
                    )
                    showSignResult(resultData)
                }
            }
        })
    }

    // 核验签约授权结果，缺失的业务数据从signNo对应的缓存中补齐
    fun doVerify(channel_id: Int, code: String?, authState: String?, bizScope: String? = null) {
        var cache_card_index : String? = null
        var cache_biz_scope : String? = null
        var cache_sign_extra_info : String? = null
        if(authState != null){
            val cacheData = CashierSignDataCacheUtils.get(authState)
            if(cacheData !=null){
                cache_card_index = cacheData["card_index"] as String?
                cache_biz_scope = cacheData["biz_scope"] as String?
                cache_sign_extra_info = cacheData["sign_extra_info"] as String?
            }
        }
        val payloadMap = mutableMapOf<String, Any?>()
        payloadMap["channelId"] = channel_id
        payloadMap["code"] = code ?: ""
        payloadMap["signNo"] = authState ?: ""
        // A non-blank bizScope argument takes precedence; otherwise the cached value is used, or
        // an empty string.
        if(bizScope.isNullOrBlank()){
            payloadMap["biz_scope"] = cache_biz_scope ?: ""
        }else{
            payloadMap["biz_scope"] = bizScope
        }

        if(!cache_sign_extra_info.isNullOrEmpty()){
            payloadMap["sign_extra_info"] = cache_sign_extra_info
        }
        val paramsMap = HashMap<String, Any?>()
        // The whole payload is serialized by Gson into a single params field instead of being sent
        // as separate parameters.
        paramsMap["params"] = Gson().toJson(payloadMap)
        showLoading()
        FinLogUT.logInfo(M_NAME_SIGN_FLOW, "reqVerify")
        netModel.reqVerify(paramsMap, object : RpcCallbacks.RpcCallback<ChannelSignResultVerifyResp> {
            override fun onFailure(e: IOException?) {
                hideLoading()
                handleNetFail()
            }

            override fun onSuccess(resp: ChannelSignResultVerifyResp?) {
                // Only errNo 0 with a body starts polling; a null body falls through to the error
                // dialog with null message, code and cs code.
                if (resp != null && resp.errNo == 0) { // 返回数据为空时使用缓存数据
                    // Each of biz scope, card index and sign extra info comes from the response
                    // when it is non-blank and otherwise from the cache; the sign number is always
                    // the response's.
                    doPolling(channel_id, resp.pollingTimes, resp.pollingFrequency,
                        if(resp.bizScope?.isNotBlank() == true) { resp.bizScope } else {
                            FinLogUT.logInfo("SignFlowCacheBizScope", "signNo:${authState}")
                            cache_biz_scope
                        },
                        resp.signNo,
                        if(resp.cardIndex?.isNotBlank() == true) { resp.cardIndex } else {
                            FinLogUT.logInfo("SignFlowCacheCardIndex", "signNo:${authState}")
                            cache_card_index
                        },
                        if(resp.signExtraInfo?.isNotBlank() == true) { resp.signExtraInfo } else {  cache_sign_extra_info}
                    )
                } else {
                    hideLoading()
                    val resultData = ResultTipDataFactory.newSignVerifyBizErrData(context, resp?.errMsg, resp?.errNo, resp?.csCode)
                    showSignResult(resultData)
                }
            }
        })
    }
    /**
     * Stores card index, biz scope and sign extra info under the response's sign number; nothing
     * is cached when that number is null.
     */
    private fun cacheSignData(buildSign: ChannelSignResultResp) {
        val signNo = buildSign.signNo
        if(signNo != null){
            val saveMap = mapOf(
                "card_index" to buildSign.cardIndex,
                "biz_scope" to buildSign.bizScope,
                "sign_extra_info" to buildSign.signExtraInfo
            )
            CashierSignDataCacheUtils.put(signNo, saveMap)
        }
    }

    private fun jump2ThirdApp(jumpUrl: String) {
        FinLogUT.logInfo(M_NAME_SIGN_FLOW, "jump2ThirdApp")
        callback.jump2ThirdApp(jumpUrl)
    }

    private fun jump2InnerApp(jumpUrl: String) {
        FinLogUT.logInfo(M_NAME_SIGN_FLOW, "jump2InnerApp")
        callback.jump2InnerApp(jumpUrl)
    }

    private fun jump2InnerWeb(jumpUrl: String) {
        FinLogUT.logInfo(M_NAME_SIGN_FLOW, "jump2InnerWeb")
        callback.jump2InnerWeb(jumpUrl)
    }

    private fun jump2WxAuth(data: ActionData) {
        FinLogUT.logInfo(M_NAME_SIGN_FLOW, "jump2WxAuth")
        callback.jump2InnerToWxAuth(data)
    }

    /**
     * Every result dialog goes through here, so each shown result is also logged with its data.
     */
    private fun showSignResult(data: ResultTipData) {
        FinLogUT.logInfo(M_NAME_SIGN_FLOW, "resultData = $data")
        callback.showSignResult(data)
    }

    private fun showLoading() {
        return callback.showLoading()
    }

    private fun hideLoading() {
        return callback.hideLoading()
    }

    /**
     * Contract that screens implement to render this flow; every method is called from the
     * handler's request callbacks.
     */
    interface ISignFlowCallback {
        fun showLoading()
        fun hideLoading()

        fun jump2ThirdApp(jumpUrl: String)
        fun jump2InnerApp(jumpUrl: String)
        fun jump2InnerWeb(jumpUrl: String)

        /**
         * Has an empty default body, so implementers that never handle this auth step may leave it
         * out.
         */
        fun jump2InnerToWxAuth(actionData: ActionData) {

        }
        fun showSignResult(data: ResultTipData)
    }

    /**
     * Base for callers that only use doVerify: the three redirect jumps are no-ops, so just
     * loading and result display must be implemented.
     */
    abstract class ISignVerifyFlowCallback : ISignFlowCallback {
        override fun jump2ThirdApp(jumpUrl: String) {

        }
        override fun jump2InnerApp(jumpUrl: String) {

        }
        override fun jump2InnerWeb(jumpUrl: String) {

        }
    }
}
