/*
 * Fires tracking events when a web page closes, but only if the page matches a configured page
 * URL. checkAndReport compares the web view's current URL with the config's URL, and on a match
 * fires one event per registration item whose type equals the given bridge name. Any exception
 * thrown along the way is logged to a trace span, and the result is then false.
 */
package app.hybrid

import android.net.Uri
import com.didiglobal.driver.core.OmegaTracker
import com.didiglobal.driver.core.sdk.hybrid.HookedResourceWebView
import com.didiglobal.driver.core.sdk.hybrid.model.H5CloseActOmegaModel
import com.didiglobal.lambo.TraceFactory

class H5CloseActOmega {

    companion object {

        @JvmStatic
        fun checkAndReport(config: H5CloseActOmegaModel?, webView: HookedResourceWebView?, jsBridgeName: String?): Boolean {
            return matchUrlAndReport(config, webView, jsBridgeName)

        }


        private fun matchUrlAndReport(config: H5CloseActOmegaModel?, webView: HookedResourceWebView?, jsBridgeName: String?): Boolean {
            if (config == null) {
                return false
            }
            try {
                // A null web view or a null URL ends the check here with false.
                val url: String = webView?.url ?: return false
                if (url.isEmpty()) {
                    return false
                }

                val pageUrl: Uri = Uri.parse(url)
                val configUrl: String? = config.pageUrl
                if (configUrl.isNullOrEmpty()) {
                    return false
                }
                val configPageUrl: Uri = Uri.parse(configUrl)

                // Only host and path are compared, so a differing scheme, query or fragment still
                // matches. True means reporting ran, not that any event fired.
                if (pageUrl.host == configPageUrl.host && pageUrl.path == configPageUrl.path) {
                    reportRegistrationItems(config, jsBridgeName)
                    return true
                }
            } catch (e: Exception) {
                TraceFactory.newSpan("HybridActivity").logMediumPriority("H5关闭埋点JsBridge调用异常", hashMapOf<String, Any>(
                        "异常" to e.toString(),
                        "堆栈" to e.stackTrace.contentToString()
                ))
            }
            return false
        }

        fun reportRegistrationItems(config: H5CloseActOmegaModel?, jsBridgeName: String?) {
            config?.registration?.forEach { item ->
                if (item?.type != jsBridgeName || item == null) {
                    return@forEach
                }

                // Items with a null or empty event name are skipped. The item's data is passed to
                // the tracker as given.
                val name = item.omegaName?.takeIf { it.isNotEmpty() } ?: return@forEach
                OmegaTracker.trackEvent(name, item.omegaData)

            }
        }
    }

}
