/*
 * Shows a slider captcha for a phone number and checks its ticket on the server. start picks a
 * language and a captcha id, taken from the constructor or from SliderConfigFetcher with a stored
 * fallback, and then showCaptcha sets up the SDK singleton. The SDK listener forwards events to
 * the SliderCaptchaEventHandler. A non-empty ticket goes to verify, and the server's answer is
 * reported back through the same handler. destroy should be called afterward to release the SDK
 * instance.
 */
package com.didi.security.slidercaptcha

import android.content.Context
import app.login.callback.LoginRegistry
import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.request.VerifySliderCaptchaParam
import com.didi.unifylogin.base.net.pojo.response.VerifySliderCaptchaResponse
import com.didi.unifylogin.utils.BasePresenter
import com.didi.unifylogin.utils.EventTracker
import com.didi.unifylogin.utils.LoginLogger
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import com.google.gson.JsonObject
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaConfiguration.LangType
import com.netease.nis.captcha.CaptchaListener
import org.json.JSONObject
import loginrpc.LoginRpcService
import store.LoginStore
import java.io.IOException

/**
 * captchaId is a var because start replaces a missing id with the fetched or stored one.
 */
class SliderCaptchaView(
    private val context: Context,
    private var captchaId: String? = null,
    private val scene: Int = 0,
    private val locale: String? = null,
    private val sliderScene: Int,
    private val listener: SliderCaptchaEventHandler
) {
    /**
     * Set by the first non-empty ticket, so later onValidate calls that carry a ticket return
     * before verifying again.
     */
    private var verifying: Boolean = false
    /**
     * Last SDK instance set up by showCaptcha; it stays null until then, which destroy tolerates.
     */
    private var captcha: Captcha? = null

    companion object {
        private val defaultType = SliderCaptchaTypeEnum.NETEASE
    }

    /**
     * Returns a captcha id, not a language. It gives the store default, or the Arabic id when the
     * provider language has "ar" before a hyphen, as in "ar-SA"; a plain "ar" keeps the default.
     * The !! throws if the chosen value is null.
     */
    private fun resolveLocale(): String {
        var scaLang = LoginStore.getInstance().getDefaultCaptchaId()
        val lang = LoginRegistry.getLocaleProvider()?.getLanguage() ?:""
        if (lang.isNotEmpty() && lang.contains("-") && lang.split("-").size >= 1) {
            val lj = lang.split("-")
            if (lj[0] == "ar") {
                scaLang = LoginStore.getInstance().getArabicCaptchaId()
            }
        }

        return scaLang!!
    }

    /**
     * 展示滑块验证码
     *
     * @param cell      手机号
     * @param type      语言
     */
    private fun showCaptcha(captchaId: String, cell: String, type: CaptchaConfiguration.LangType) {
        // Touches outside the popup do not dismiss it, and failed loads retry up to 3 times.
        val builder = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .listener(object : CaptchaListener {
                override fun onCaptchaShow() {
                    listener.onReset(defaultType)
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    LoginLogger.log("NetEaseSliderCaptcha: onClose: ${closeType}")
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            listener.onShow(defaultType)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LoginLogger.log("NetEaseSliderCaptcha: onError: ${code}")
                    listener.onError(defaultType, code, msg)

                }

                override fun onValidate(
                    result: String,
                    validate: String,
                    msg: String,
                    captchaType: String,
                    errorValidate: String
                ) {
                    LoginLogger.log("NetEaseSliderCaptcha: onValidate: ${validate}")
                    // An empty ticket counts as a cancel and makes no server call.
                    if (validate.isEmpty()) {
                        listener.onCancel(defaultType, msg)
                    } else {
                        if (verifying) {
                            return
                        }
                        verifying = true
                        listener.onVerifySuccess(defaultType, validate)
                        // The handler hears of the client-side success before the server check
                        // starts.
                        verify(cell, captchaId, validate)
                    }
                }
            })
            .touchOutsideDisappear(false)
            .languageType(type)
            .useDefaultFallback(true)
            .failedMaxRetryCount(3)
            .isShowLoading(false)
            .setRadius(20)
        // Both resource strings must parse as JSON objects; on any error the failure is logged and
        // the captcha shows without custom UI params.
        try {
            val uiParams = org.json.JSONObject()
            // 获取自定义样式
            val customStyle = context.getString(R.string.settings_default_custom)
            // 获取弹窗样式
            val popupStyle = context.getString(R.string.settings_default_popup)
            uiParams.put("customStyles", JSONObject(customStyle))
            uiParams.put("popupStyles", JSONObject(popupStyle))
            builder.setUiParams(uiParams.toString())
        } catch (e: Exception) {
            LoginLogger.log("NetEaseSliderCaptcha：UI params parse error: ${e.message}")
        }

        val configuration = builder.build(context)
        val instance = Captcha.getInstance()
        captcha = instance
        // init must come before validate, which starts the captcha with this configuration.
        instance.init(configuration)
        instance.validate()
    }

    /**
     * 调用以下方法释放所有资源和对象
     */
    fun destroy() {
        // runCatching keeps destroy from throwing, even when captcha is still null or the SDK call
        // fails.
        runCatching {
            captcha?.destroy()
        }.onSuccess {
            LoginLogger.log("NetEaseSliderCaptcha destroy success")
        }.onFailure {
            LoginLogger.log("NetEaseSliderCaptcha destroy failed: ${it.message}")
        }
    }

    /**
     * businessId and validate travel as captcha_id and slider_ticket inside a JSON object; the
     * slider type is always 1.
     */
    fun verify(cell: String, businessId: String, validate: String) {
        val api = LoginRpcService.getService(context, "https://login.example")
        // {"captcha_id":"xxx", "slider_ticket":"xxx"}
        val captchaVerifyResult = JsonObject()
        captchaVerifyResult.addProperty("captcha_id", businessId)
        captchaVerifyResult.addProperty("slider_ticket", validate)
        api.verifySliderCaptcha(VerifySliderCaptchaParam(context, scene)
            .setPhone(cell)
            .setSliderType(1) // 类型固定 1
            .setVerifyResultData(captchaVerifyResult)
            .setSliderScene(sliderScene), object : ResponseCallback<VerifySliderCaptchaResponse?>() {

            override fun onTrackEvent(eventTracker: EventTracker) {
                super.onTrackEvent(eventTracker)
                eventTracker.addParam("slider_scene", sliderScene)
                eventTracker.addParam("slider_type", 1)
                // Tracked as 1 only for a non-null response with isSuccess true, otherwise as 2.
                if (lastResponse != null && lastResponse!!.isSuccess) {
                    eventTracker.addParam("slider_verify_result", 1)
                } else {
                    eventTracker.addParam("slider_verify_result", 2)
                }
            }
            private var lastResponse: VerifySliderCaptchaResponse? = null
            override fun onFailure(call: RpcCall?, e: IOException?) {
                super.onFailure(call, e)
                LoginLogger.log("NetEaseSliderCaptcha: verify失败: ${e?.message}")
                listener.onVerifyError(defaultType, e?.message ?: "network error")
            }

            override fun onSuccess(response: RpcResponse<VerifySliderCaptchaResponse?>?) {
                val res = response?.getContent()
                // Assigned before super.onSuccess, so an onTrackEvent triggered from the base
                // callback sees this response.
                lastResponse = res
                super.onSuccess(response)
                // A missing body is still reported, as onResponse with null.
                if (res == null) {
                    listener.onResponse(defaultType, null)
                    return
                }
                LoginLogger.log("NetEaseSliderCaptcha: verify response errno=${res.errno}, result=${res.isResult}")
                // Only errno 0 with result true passes. Errno 0 with result false, or any nonzero
                // errno, goes to onResponse for the caller to inspect.
                if (res.errno == 0) {
                    if (res.isResult) {
                        listener.onSecondVerifySuccess(defaultType)
                    } else {
                        listener.onResponse(defaultType, res)
                    }
                } else {
                    listener.onResponse(defaultType, res)
                }

            }

        })
    }

    fun start(cell: String) {
        // Starts from the country default and switches when the constructor locale, or else the
        // provider language, has a known prefix. For example, "pt_BR" splits on "-" or "_" to "pt"
        // and gives LANG_PT_BR, while "fr-FR" or a blank value keeps the default.
        var useLangType =
        if (BasePresenter.isBrazil(context)) LangType.LANG_PT_BR else LangType.LANG_ES_LA // 国家对应的语言

        val currCountryLang: String? = if (!locale.isNullOrEmpty()) {
            locale
        } else {
            LoginRegistry.getLocaleProvider()?.getLanguage()
        }
        currCountryLang?.trim()?.takeIf { it.isNotEmpty() }
            ?.split("-", "_")?.firstOrNull()?.lowercase()
            ?.let { lang ->
                when (lang) {
                    "en" -> LangType.LANG_EN
                    "ja" -> LangType.LANG_JA
                    "pt" -> LangType.LANG_PT_BR
                    "es" -> LangType.LANG_ES_LA
                    "ar" -> LangType.LANG_AR
                    else -> useLangType
                }
            }?.let { languageType ->
                useLangType = languageType
            }
        // A non-empty constructor id skips the config request.
        if (!captchaId.isNullOrEmpty()) {
            showCaptcha(captchaId!!, cell, useLangType)
        } else {
            // 通过拉取配置获取 captchaId，再拉起验证码
            SliderConfigFetcher.fetch(
                context = context,
                sceneNum = scene,
                phone = cell,
                lang = currCountryLang,
                sliderType = 1,
                sliderScene = sliderScene
            ) { config ->
                val fetchedCaptchaId = if (config != null && config.isSuccess) config.captchaId else null
                // A failed fetch, a missing config or an empty id triggers onRetry and falls back
                // to the store id from resolveLocale.
                val new_captchaId = when {
                    !fetchedCaptchaId.isNullOrEmpty() -> fetchedCaptchaId
                    else -> {
                        listener.onRetry(defaultType, "network error")
                        resolveLocale()
                    }
                }
                // Saved so that a later start on this view skips the fetch.
                captchaId = new_captchaId
                showCaptcha(
                    captchaId = new_captchaId,
                    cell = cell,
                    type = useLangType,
                )
            }
        }
    }
}
