/*
 * Runs a slider-captcha challenge for the Flutter login flow and maps its events onto replies over
 * the method channel. execute reads the optional captcha type and id, each of which becomes null
 * if it is missing or of the wrong type. The type picks a captcha provider, and together with the
 * phone, session scene and locale it fills a SliderCaptchaParams for SliderCaptchaService.start.
 * The event handler replies when the captcha is shown, on a server response, on errors and on
 * second-verify success. Several other events send nothing. Any exception during setup is reported
 * to tracking with the captcha type and scene, and answered with networkError.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.sdk.util.NumericUtils
import com.didi.security.slidercaptcha.SliderCaptchaEventHandler
import com.didi.security.slidercaptcha.SliderCaptchaParams
import com.didi.security.slidercaptcha.SliderCaptchaService
import com.didi.security.slidercaptcha.SliderCaptchaTypeEnum
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.didi.unifylogin.flutter.JsonResult
import com.didi.unifylogin.utils.EventTracker
import app.login.callback.LoginRegistry
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.Locale

class SliderCaptchaHandler(
    context: Context, call: MethodCall, result: MethodChannel.Result
) : BaseMethodHandler(context, call, result) {

    companion object {}

    override fun execute() {
        var captType: Int? = null
        var captchaId: String? = null

        // 获取 capt_type 参数，允许为空
        try {
            // Flutter may pass a value of another type. The cast then throws here and the type is
            // treated as absent.
            captType = call.argument<Int>("capt_type")
        } catch (e: Exception) {
            // 如果 capt_type 转换失败，使用 null
            captType = null
        }

        // 获取 captcha_id 参数，允许为空
        try {
            captchaId = call.argument<String>("captcha_id")
        } catch (e: Exception) {
            // 如果 captcha_id 转换失败，使用 null
            captchaId = null
        }
        
        try {
            // A missing cell argument is sent as an empty phone string.
            val phone = call.argument<String>("cell") ?: ""

            val scene = session.sceneNum
            // The registered locale provider takes precedence. Without one, the device default
            // language is used.
            val locale = LoginRegistry.getLocaleProvider()?.language ?: Locale.getDefault().language

            // Determine track data with fallback
            // 如果 captType 为 2000 或 2001，使用 GEETEST；否则默认使用 NETEASE
            val trackData = when (captType) {
                // Example: capt_type 2001 selects GEETEST, while a missing capt_type (null) or any
                // other number such as 1 falls to NETEASE.
                2000, 2001 -> SliderCaptchaTypeEnum.GEETEST
                else -> SliderCaptchaTypeEnum.NETEASE
            }

            val finalCaptchaId: String? = captchaId

            // The provider and id come from the Flutter arguments. Phone, scene and locale were
            // resolved above.
            val builder = SliderCaptchaParams(
                1,
                trackData,
                finalCaptchaId,
                phone,
                scene,
                locale
            )

            val sliderCaptchaService = SliderCaptchaService(context)
            sliderCaptchaService.start(
                builder,
                object : SliderCaptchaEventHandler() {
                    override fun onResponse(
                        type: SliderCaptchaTypeEnum,
                        response: BaseResponse?
                    ) {
                        // A null server response is treated like a network failure.
                        if (response == null) {
                            sendResult(JsonResult.messageError(context.getString(R.string.login_unify_net_error)))
                            return
                        }
                        // For errno 41055 the whole response is returned, with a fallback message
                        // if the server sent none. Every other errno is reduced to just its code
                        // and message.
                        if (response.errno == 41055) {
                            if (TextUtils.isEmpty(response.error)) {
                                response.error =
                                    context.getString(R.string.login_unify_net_error)
                            }
                            sendResult(JsonResult.toJson4(response))
                        } else {
                            sendResult(
                                JsonResult.build(
                                    response.errno,
                                    if (NumericUtils.isEmpty(response.error)) context.getString(R.string.login_unify_net_error) else response.error
                                )
                            )
                        }
                    }

                    override fun onError(type: SliderCaptchaTypeEnum, errno: Int, error: String?) {
                        // The provider's errno and error text are dropped. Flutter always receives
                        // the same fixed code from this callback.
                        sendResult(JsonResult.codeError(30011))
                    }

                    override fun onSecondVerifySuccess(
                        type: SliderCaptchaTypeEnum,
                        verifyCode: String?
                    ) {
                        // Finishing the second verification is reported as plain success, with no
                        // payload.
                        sendResult(JsonResult.success())
                    }

                    override fun onVerifyError(type: SliderCaptchaTypeEnum, error: String?) {
                        sendResult(JsonResult.messageError(context.getString(R.string.login_unify_net_error)))
                    }

                    // These events, through onCancel, send no reply to Flutter.
                    override fun onVerifySuccess(type: SliderCaptchaTypeEnum, validate: String) {
                    }

                    override fun onReset(type: SliderCaptchaTypeEnum) {
                    }

                    override fun onRetry(type: SliderCaptchaTypeEnum, errno: String?) {
                    }

                    override fun onCancel(type: SliderCaptchaTypeEnum, message: String?) {
                    }

                    override fun onShow(type: SliderCaptchaTypeEnum) {
                        // A reply goes out as soon as the captcha appears. Later outcomes are
                        // passed to sendResult again after this reply.
                        sendResult(JsonResult.build(30012, ""))
                    }
                }
            )

        } catch (e: Exception) {
            // 记录调试信息到 errorMsg，具体请看 exception
            val errorMsg = "exception=${e.message ?: e.javaClass.simpleName}, capt_type=${captType ?: -1}, scene=${session.sceneNum}"
            
            // 上报异常信息
            EventTracker("tech_rd_passport_slider_excepton")
                .add("id", "SliderCaptchaHandler-1")
                .add("message", errorMsg)
                .send()

            e.printStackTrace()
            // Setup failures reach Flutter as a generic network error; the detail goes only to
            // tracking and the log.
            sendResult(JsonResult.networkError())
        }
    }
}
