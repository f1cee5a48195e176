/*
 * Opens a URL in the app's own payment web container (PayBaseWebActivity) with the given title.
 * A context that is not an activity starts the page in a new task; an empty URL opens nothing.
 */
package com.didi.payment.base.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didi.payment.base.view.webview.PayBaseWebActivity

object WebBrowserUtil {

    @JvmStatic
    fun startInternalWebActivity(context: Context?, url: String?, title: String?) {
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(context, PayBaseWebActivity::class.java)
        intent.putExtra("URL", url)
        intent.putExtra("title", title)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
