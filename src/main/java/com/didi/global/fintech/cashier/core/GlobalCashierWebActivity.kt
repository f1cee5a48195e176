/*
 * Extends the payment web container with behaviour that applies only in BNPL scenes, judged from
 * the "CashierWebScene" extra read in onInitView. In those scenes it adds a wallet user agent
 * carrying the app version and routes request 102 results to the web view's ContactModule. It also
 * lets the page change the title or hide the back and close buttons through updateUI. The cashier
 * theme is applied before super.onCreate, and the JS analytics bridge is attached after it.
 */
package com.didi.global.fintech.cashier.core

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.didi.payment.base.view.webview.PayBaseWebActivity
import com.didi.payment.base.view.webview.fusion.model.ContactModule
import com.didi.sdk.util.SystemUtil
import com.didichuxing.omega.sdk.OmegaSDK
import app.cashier3.BnplSceneChecker
import theme.CashierThemeHelper

class GlobalCashierWebActivity : PayBaseWebActivity() {

    private var currentScene: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive outside a BNPL scene, or before onInitView has set currentScene, are
        // handled only by the superclass.
        if (!BnplSceneChecker.isBnplScene(currentScene)) {
            return
        }

        when (requestCode) {
            102 -> {
                // The non-null cast needs a ContactModule export registered on the web view, and
                // throws if none is returned.
                val contactModule =
                    mWebView.getExportModuleInstance(ContactModule::class.java) as ContactModule
                contactModule.handleContactResult(resultCode, data)
            }

            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so it is in place when the base class
        // inflates its views.
        CashierThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        OmegaSDK.addJsOmegaSDK(mWebView)
    }

    override fun onInitView() {
        super.onInitView()
        currentScene = intent.getStringExtra("CashierWebScene")
        if (BnplSceneChecker.isBnplScene(currentScene)) {
            val version = SystemUtil.getVersionName(this)
            val agent = "didi.wallet/$version"
            webView?.appendUserAgent(agent)
        }
    }

    override fun updateUI(module: String?, vararg data: Any?) {
        super.updateUI(module, *data)
        if (!BnplSceneChecker.isBnplScene(currentScene)) {
            return
        }

        // Calls with an empty module name or no payload are ignored, and only the first payload
        // element is read.
        if (TextUtils.isEmpty(module) || data.isEmpty()) {
            return
        }

        when (module) {
            "web_title" -> {
                (data[0] as? CharSequence)?.toString()?.let { title ->
                    mWebTitleBar?.setTitleName(title)
                }
            }

            "hidden_back" -> {
                // A payload that is not a Boolean ends the call without touching the title bar.
                val hidden = (data[0] as? Boolean) ?: return
                mWebTitleBar?.setBackBtnVisibility(if (hidden) View.GONE else View.VISIBLE)
                // Hiding the back button also hides close, while showing it leaves close as it
                // was.
                if (hidden) {
                    mWebTitleBar?.setCloseBtnVisibility(View.GONE)
                }
            }

            else -> Unit
        }
    }
}
