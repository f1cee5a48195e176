/*
 * Drives the authorization guide screen. getRenderInfo fetches its content, and gotoAuth and
 * gotoGooglePlayAppDetails publish intents for the view to start. atoVerify runs the ValmeRex
 * check and reports the outcome through a callback, and requestWithholdSign sends the signing
 * request. Results leave only through LiveData, and sourceId, bizScope and signExtraInfo are read
 * when each request is built, so the screen must set them first.
 */
package com.didi.payment.creditcard.nubank.vm

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.utils.ktx.toJson
import com.didi.payment.creditcard.global.card.base.CardBaseVM
import com.didi.payment.creditcard.global.model.CreditCardModel
import com.didi.payment.creditcard.global.model.bean.SignResult
import com.didi.payment.creditcard.nubank.bean.NubankRenderResp
import com.didi.payment.creditcard.nubank.bean.VerifyResultExt
import com.didi.payment.creditcard.nubank.network.NubankNetModel
import com.didi.payment.ut.log.FinLogUT
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcCallbacks.Callback
import com.didichuxing.foundation.rpc.RpcCallbacks.RpcCallback
import com.didichuxing.foundation.rpc.RpcResponse
import com.didichuxing.foundation.spi.ServiceLoader
import com.didiglobal.pay.valmerex.ValmeRexCallback
import com.didiglobal.pay.valmerex.ValmeRexCertifier
import com.didiglobal.pay.valmerex.ValmeRexConfig
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.google.gson.JsonObject
import function.FiveArgFunction
import java.io.IOException
import java.util.LinkedHashMap

class NubankAuthGuideVM(private val application: Application) : CardBaseVM(application) {

    private val request: NubankNetModel = NubankNetModel(application)
    private val creditCardModel: CreditCardModel
    /**
     * Holds the intent to open instead of starting it, since the view model has no activity; an
     * observer must launch it.
     */
    val intentLD = MutableLiveData<Intent>()
    val renderLD = MutableLiveData<NubankRenderResp>()
    /**
     * Set to true on a transport failure of either getRenderInfo or requestWithholdSign. Nothing
     * here ever resets it to false.
     */
    val netErrorLD = MutableLiveData<Boolean>()
    val signResultLD = MutableLiveData<SignResult>() // 下签结果返回
    val retryLD = MutableLiveData<Boolean>()
    val verifyResultLD = MutableLiveData<VerifyResultExt>()  // nubank验签
    /**
     * Sent as source_id in both the render and the sign request. The empty default is sent as is
     * if the screen never sets it.
     */
    var sourceId: String = ""
    /**
     * Chooses from_source in atoVerify: 26 for "BR_FOOD" and 3 otherwise. It is also added as
     * biz_scope to both requests when present.
     */
    var bizScope: String? = null

    var isSavedInstance: Boolean? = null // 界面是否触发重建

    var signExtraInfo: String? = null  // 透传参数

    init {
        creditCardModel = CreditCardModel(application)
    }

    fun getRenderInfo(fromCardIndex: String? = null, fundingSource: String? = null) {
        // Loading is shown before sending and hidden on both success and failure.
        showLoading()
        request.getRenderInfo(sourceId, fromCardIndex, fundingSource, bizScope, object : RpcCallback<NubankRenderResp?> {
            override fun onFailure(e: IOException?) {
                showLoading(false)
                e?.printStackTrace()
                netErrorLD.value = true
            }

            // A null body hides loading but leaves renderLD unchanged, so the screen gets neither
            // content nor an error.
            override fun onSuccess(resp: NubankRenderResp?) {
                showLoading(false)
                resp?.let {
                    renderLD.value = it
                }
            }
        })
    }


    fun gotoAuth(openFlowUrl: String?) {
        FinLogUT.logInfo("NubankGuide", "action:auth")
        // The log line is written before this check, so a blank URL is still logged but publishes
        // no intent.
        if (openFlowUrl.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(openFlowUrl)
        intentLD.value = intent
    }

    fun gotoGooglePlayAppDetails(downUrl: String?) {
        FinLogUT.logInfo("NubankGuide", "action:download")
        if (downUrl.isNullOrBlank()) return
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(downUrl)
            if (intent.resolveActivity(application.packageManager) == null) throw ActivityNotFoundException()
            intentLD.value = intent
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            try {
                //跳转到GooglePlay APP
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.nu.production")
                )
                intentLD.value = intent
            } catch (anfe: ActivityNotFoundException) {
                anfe.printStackTrace()
            }
        }
    }

    /**
     * nubank 跳转验签
     */
    fun atoVerify(response: RCVAtoDomainResponse?, block: FiveArgFunction<String?, String?, Int?, Int?, String?, Unit>? = null) {
        // The certifier is looked up even when response is null. It is passed to verify together
        // with the response.
        val certifier = ServiceLoader.create(ValmeRexCertifier::class.java).getProvider() as ValmeRexCertifier
        // With a null response no verification starts and block is never invoked.
        response?.let {
            FinLogUT.logInfo("verify_sdk_en")
            ValmeRexConfig.verify(response, mutableMapOf("from_source" to if (bizScope == "BR_FOOD") 26 else 3), object : ValmeRexCallback {
                override fun onCancel() {
                    // block receives (token, sessionId, status, errorCode, message). status is 0
                    // for cancel, 1 for failure with the error fields, and 2 for success with the
                    // token and the response's sessionId.
                    block?.invoke(null, null, 0, null, null)
                }

                override fun onFailure(errorCode: Int?, errorMessage: String?) {
                    block?.invoke(null, null, 1, errorCode, errorMessage)
                }

                override fun onSuccess(token: String?) {
                    FinLogUT.logInfo("verify_sdk_success")
                    block?.invoke(token, response.sessionId, 2, null, null)
                }
            }, certifier)
        }
    }

    /**
     * nubank 下签
     */
    fun requestWithholdSign(originTraceId: String?, fromCardIndex: String?, sessionId: String?, token: String?,) {

        showLoading()

        val params: MutableMap<String, Any> = LinkedHashMap()
        params["channel_id"] = 229
        // Optional values here are dropped only when null or empty, unlike the blank checks in
        // NubankNetModel, so a whitespace-only value is sent.
        if (!originTraceId.isNullOrEmpty()) params["origin_trace_id"] = originTraceId!!
        params["source_id"] = sourceId
        if (!fromCardIndex.isNullOrEmpty()) params["from_card_index"] = fromCardIndex!!
        // 本地时区偏移值
        params["utc_offset"] = PayBaseParamUtil.getStringParam(application.applicationContext,"utc_offset")
        val verifyInfo = JsonObject()
        verifyInfo.addProperty("session_id", sessionId)
        verifyInfo.addProperty("token", token)
        // session_id and token are nested as a JSON string under verify_info.
        params["verify_info"] = verifyInfo.toJson()
        // 透传os类型
        params["osChannel"] = "Android"
        // 绑卡类型
        params["bind_type"] = 4
        if (!bizScope.isNullOrEmpty()) params["biz_scope"] = bizScope!!
        // When signExtraInfo is missing, only the channel id is logged; the request is sent either
        // way.
        if (!signExtraInfo.isNullOrEmpty()) params["sign_extra_info"] = signExtraInfo!!
        else FinLogUT.logInfo("WithholdSign", "channel_id:${params["channel_id"]}")

        creditCardModel.signCard(
            params,
            object : Callback<SignResult> {
                override fun onFailure(call: RpcCall, e: IOException?) {
                    showLoading(false)
                    e?.printStackTrace()
                    netErrorLD.value = true
                }

                override fun onSuccess(response: RpcResponse<SignResult>?) {
                    showLoading(false)
                    // A null response or null data hides loading without publishing anything.
                    response?.data?.let {
                        signResultLD.value = it
                    }
                }
            }
        )
    }

    /**
     * Nothing loads automatically; fetching starts only through getRenderInfo.
     */
    override fun loadData() {

    }

}
