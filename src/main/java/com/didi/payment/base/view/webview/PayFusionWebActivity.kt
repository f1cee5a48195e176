/*
 * The payment web page the payment routers open (WebRouter, PayWebIntent): shows the WebModel
 * passed under "WEB_MODEL" (its url, titled by its title) in the payment web container.
 */
package com.didi.payment.base.view.webview

import android.os.Bundle

open class PayFusionWebActivity : PayBaseWebActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        (intent.getSerializableExtra(WEB_MODEL) as? WebModel)?.let {
            // The container opens the "URL" extra under the "title" extra.
            intent.putExtra("URL", it.url)
            intent.putExtra("title", it.title)
        }
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val WEB_MODEL = "WEB_MODEL"
    }
}
