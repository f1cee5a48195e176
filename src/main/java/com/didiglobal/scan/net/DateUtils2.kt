/*
 * Handles the text of a scanned code for the scan page. The text itself is the scheme: it is
 * offered, as a Pix code, to the ScanSchemeDispatcherDelegates through ScanSchemeDispatcher,
 * together with a JSON object naming the content, the scan entry point and the user type. The
 * loading callback is shown for the dispatch. Empty text, or text that no delegate takes, is
 * reported through the error callback (the content and its host, with no deeplink), which lets
 * the page retry.
 */
package com.didiglobal.scan.net

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.didiglobal.scan.GlobalScan
import com.didiglobal.scan.delegate.ScanSchemeDispatcherDelegate
import com.google.gson.JsonObject
import scan.ScanSchemeDispatcher

object DateUtils2 {

    interface LoadingCallback {
        fun showLoading()

        fun hideLoading()
    }

    interface ErrorCallback {
        fun showError(error: String, content: String?, host: String?, deeplink: String?, functionName: String?)
    }

    fun handleScanResult(
        context: Context,
        from: GlobalScan.ScanFrom,
        content: String?,
        userType: Int,
        loadingCallback: LoadingCallback?,
        errorCallback: ErrorCallback?
    ) {
        val scheme = content?.trim()
        if (scheme.isNullOrEmpty()) {
            errorCallback?.showError("No code found", content, null, null, null)
            return
        }
        loadingCallback?.showLoading()
        val jsonObject = JsonObject()
        jsonObject.addProperty("content", scheme)
        jsonObject.addProperty("scan_from", from.from)
        jsonObject.addProperty("user_type", userType)
        val handled = ScanSchemeDispatcher.dispatch(
            scheme,
            ScanSchemeDispatcherDelegate.ActionType.PIX,
            jsonObject
        )
        loadingCallback?.hideLoading()
        if (!handled) {
            val host = try {
                Uri.parse(scheme).host
            } catch (e: Exception) {
                null
            }
            errorCallback?.showError(
                "This code is not supported",
                scheme,
                if (TextUtils.isEmpty(host)) null else host,
                null,
                null
            )
        }
    }
}
