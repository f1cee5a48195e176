/*
 * Exposes two JS bridge methods to a hybrid container. `incodePickImg` starts a front-and-back ID
 * scan through IncodeManager, and `isSupportIncodeSdk` tells the page whether this device can use
 * the SDK. Every scan outcome (success, failure or cancel) answers the same callback with an
 * IncodeIdScanData turned into JSON, and only the code and message tell the outcomes apart. The
 * support check answers code -1 on 16K-page devices and 0 otherwise.
 */
package com.didiglobal.fintech.incode

import com.didi.onehybrid.JsBaseModule
import com.didi.onehybrid.container.HybridableContainer
import com.didi.onehybrid.jsbridge.JsCallback
import com.didi.onehybrid.jsbridge.JsMethod
import org.json.JSONObject
import timber.log.Timber

class IncodeFusionModule(container: HybridableContainer?) : JsBaseModule(container) {
    companion object {
        const val IncodeModule = "IncodeModule"
    }

    /**
     * If the builder lambda throws, the caller gets an empty JSONObject instead of a partly filled
     * one.
     */
    private fun buildJsonObject(build: (json: JSONObject) -> Unit): JSONObject {
        val json = try {
            JSONObject().apply {
                build.invoke(this)
            }
        } catch (e: Exception) {
            JSONObject()
        }
        return json
    }

    /**
     * js调用方法，调用sdk扫描证件图片
     */
    @JsMethod("incodePickImg")
    fun incodePickImg(params: JSONObject?, callback: JsCallback?) {
        // With null params these values are null; with params present, a missing key yields an
        // empty string.
        val flowId = params?.optString("flowId")
        val incodeToken = params?.optString("incodeToken")
        val interviewId = params?.optString("interviewId")
        Timber.tag(IncodeModule).i("incodePickImg called: flowId = $flowId, interviewId = $interviewId")
        // 是否展示新手指引
        val showTutorials = params?.let { it.optInt("showTutorials") == 1 } ?: false
        val productLine = params?.optInt("productLine") ?: 0
        // Failure replies carry FAILED with the error message or a default text, and cancel
        // replies carry CANCELED with "user canceled". Both are built with the Builder, so their
        // other fields stay null.
        IncodeManager.scanIdFrontAndBack(
            context = mHybridContainer.getActivity(),
            token = incodeToken,
            flowId = flowId,
            interviewId = interviewId,
            showIdTutorials = showTutorials,
            productLine = productLine,
            onSuccess = { data ->
                val json = data.toJSONObject()
                callback?.respond(json)
                Timber.tag(IncodeModule).i("incodePickImg onSuccess: code=${data.code}")
            },
            onFailed = {
                val json = IncodeIdScanData.Builder().setCode2(IncodeIdScanData.FAILED)
                    .setMessage2(it?.message ?: "incode sdk error!")
                    .build().toJSONObject()
                callback?.respond(json)
                Timber.tag(IncodeModule).w("incodePickImg onFailed: data=$json")
            },
            onCanceled = {
                val json = IncodeIdScanData.Builder().setCode2(IncodeIdScanData.CANCELED)
                    .setMessage2("user canceled")
                    .build().toJSONObject()
                callback?.respond(json)
                Timber.tag(IncodeModule).i("incodePickImg onCanceled: data=$json")
            },
        )
    }

    /**
     * js调用方法，返回当前设备是否支持 Incode sdk
     */
    @JsMethod("isSupportIncodeSdk")
    fun isSupportIncodeSdk(params: JSONObject?, callback: JsCallback?) {
        // The 16K check is the only condition evaluated, so every other device is reported as
        // supported.
        when {
            // 设备 page size 为 16kb 时不支持
            AndroidHelper.is16kPageSize() -> {
                callback?.respond(buildJsonObject { json ->
                    json.put("code", -1)
                    json.put("message", "当前设备page size为16kb")
                })
            }

            else -> {
                callback?.respond(buildJsonObject { json ->
                    json.put("code", 0)
                    json.put("message", "support")
                })
            }
        }
    }
}
