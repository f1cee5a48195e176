/*
 * Builds and starts intents for GlobalHybridActivity, passing the URL and title as extras. Every
 * intent comes from createIntent, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity, because Android requires a new task when starting from such a context. openWebView
 * delegates to openWebPage, which prefixes non-network URLs with the region and swallows any
 * failure.
 */
package com.didiglobal.driver.core.sdk.hybrid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.URLUtil
import app.facade.AppInfoProxy
import com.didiglobal.api.hybrid.HybridService
import serviceannotation.ServiceAlias

@ServiceAlias
class HybridLauncher : HybridService {

    override fun getWebActivityIntent(context: Context?, url: String?): Intent {
        // Unlike openWebPage, the URL is passed as given, with no empty check and no region
        // prefix.
        return createIntent(context)
                .putExtra("webview_url", url)
    }

    override fun openWebView(context: Context?, url: String?, title: String?) {
        openWebPage(context, url, title, "")
    }

    fun createIntent(context: Context?): Intent {
        return Intent(context, GlobalHybridActivity::class.java).apply {
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    fun openWebPage(context: Context?, url: String?, title: String?, jsCallback: String?) {
        try {
            if (TextUtils.isEmpty(url) || context == null) {
                return
            }
            // Only http and https URLs pass through unchanged; for example "/help" becomes the
            // region value followed by "/help".
            val targetUrl = if (URLUtil.isNetworkUrl(url)) {
                url
            } else {
                AppInfoProxy.getInstance().getRegion() + url
            }

            val intent: Intent = createIntent(context).apply {
                putExtra("webview_title", title)
                putExtra("webview_url", targetUrl)
            }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (t: Throwable) {
        }
    }

}
