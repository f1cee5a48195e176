/*
 * The wallet's web page: opens the WebModel passed under "WEB_MODEL" (its url, titled by its
 * title) in the payment web container. A CustomNavModel with a layout puts that layout in place of
 * the default title bar.
 */
package com.didi.payment.base.view.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class WalletWebActivity : PayBaseWebActivity() {

    private var webModel: WebModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        webModel = intent.getSerializableExtra(WEB_MODEL) as? WebModel
        webModel?.let {
            // The container opens the "URL" extra under the "title" extra.
            intent.putExtra("URL", it.url)
            intent.putExtra("title", it.title)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onInitView() {
        super.onInitView()
        val nav = webModel?.customNavModel ?: return
        if (nav.layoutId == 0) return
        val titleBar = mWebTitleBar ?: return
        val parent = titleBar.parent as? ViewGroup ?: return
        val navView = LayoutInflater.from(this).inflate(nav.layoutId, parent, false)
        titleBar.visibility = View.GONE
        parent.addView(navView, parent.indexOfChild(titleBar))
    }

    companion object {
        const val WEB_MODEL = "WEB_MODEL"
    }
}
