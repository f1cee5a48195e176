/*
 * Starts IDPayActivity through the caller's ActivityResultLauncher, so the sub-flow's outcome
 * comes back to the caller's result callback. Each intent carries the page type under "TYPE", the
 * domain response under "RESPONSE" and the page payload under "DATA". IDPayWebViewFragment reads
 * that "DATA" payload.
 */
package com.didiglobal.pay.rcv.idpay

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.didiglobal.pay.rcv.net.response.RCVIDPayAdditionalInfoResponse
import com.didiglobal.pay.rcv.net.response.RCVTriggerResponse

/**
 * IDPay 子流程的路由入口，通过 [IDPayActivity] 进行跳转。
 */
object IDPayNavigator {

    /**
     * 根据后端返回决定进入 confirm、input 或 skip 页面。
     */
    fun launchAdditionalInfo(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        response: RCVAtoDomainResponse,
        data: RCVIDPayAdditionalInfoResponse
    ) {
        // showLanding false with showOnboard true gives "confirm". showLanding true or null gives
        // "input", so a missing flag still shows the landing page. showLanding false with
        // showOnboard false or null gives "skip".
        val type = when {
            data.showLanding == false && data.showOnboard == true -> "confirm"
            data.showLanding != false -> "input"
            else -> "skip"
        }

        val intent = Intent(activity, IDPayActivity::class.java).apply {
            putExtra("TYPE", type)
            putExtra("RESPONSE", response)
            putExtra("DATA", data)
        }
        launcher.launch(intent)
    }

    /**
     * 拉起 IDPay 的 webview 页面。
     */
    fun launchWebView(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        response: RCVAtoDomainResponse,
        data: RCVTriggerResponse
    ) {
        val intent = Intent(activity, IDPayActivity::class.java).apply {
            putExtra("TYPE", "webview")
            putExtra("RESPONSE", response)
            putExtra("DATA", data)
        }
        launcher.launch(intent)
    }
}
