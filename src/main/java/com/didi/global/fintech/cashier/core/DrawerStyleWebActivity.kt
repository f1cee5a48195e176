/*
 * Shows a web page, taken from the "url" intent extra, in a WebView over a translucent dark window
 * background. handleUrl checks each navigation request. A URL carrying the cashier callback scheme
 * goes to UrlRouter and the activity closes itself, while any other URL loads normally. Page
 * completion, load failures, the close button and auto-close are reported to CheckoutTracker, and
 * load progress drives the loading spinner. On destroy, the WebView's cache, history, form data,
 * cookies and web storage are wiped before it is destroyed.
 */
package com.didi.global.fintech.cashier.core

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.cashier.lib.ui.kts.setClickListener
import com.didi.payment.base.ui.FinBaseActivity
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar
import java.util.Locale
import cashier.paymethod.report.CheckoutTracker
import router.UrlRouter

@Router(host = "one", path = "/cashier_drawer_web_activity", scheme = ".*")
class DrawerStyleWebActivity : FinBaseActivity() {
    private lateinit var webView: WebView
    private lateinit var closeIV: ImageView
    private lateinit var loadingView: WalletLoadingProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.run {
            // With dimming cleared, the tint behind the drawer comes only from the background
            // colour set next. That colour is ARGB with alpha 0xB3, which is about 70% opaque.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#B30A121A")))
        }

        setContentView(R.layout.activity_drawer_style_webview)
        // initView must run first because initData reads the lateinit views; reversing the two
        // calls throws UninitializedPropertyAccessException.
        initView()
        initData()
    }

    override fun onDestroy() {
        webView.run {
            clearCache(true)
            clearCache(false)
            clearHistory()
            clearFormData()
            // CookieManager and WebStorage are app-wide singletons, so these calls clear data for
            // every WebView in the process, not only this one.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
            WebStorage.getInstance().deleteAllData()
            // destroy comes last, after all the clearing calls, because the WebView cannot be used
            // after it; it also runs before super.onDestroy.
            destroy()
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back presses are ignored; the page closes through the close button or the callback URL.
    }

    private fun initView() {
        closeIV = findViewById(R.id.close_iv)
        webView = findViewById(R.id.web_view)
        loadingView = findViewById(R.id.web_loading)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initData() {
        val url = intent.getStringExtra("url")
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.databaseEnabled = false
        // With no "url" extra nothing is loaded, and the page stays blank until the close button
        // is pressed.
        url?.let {
            webView.loadUrl(it)
        }
        webView.settings.allowFileAccess = false
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                FinLogUT.logInfo("DrawerWeb","Override:url")
                // Returning true stops the WebView from loading the URL; the default returns
                // false, so every other URL loads normally.
                return handleUrl(url) || super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                FinLogUT.logInfo("DrawerWeb","Override:request")
                // A null request becomes the string "null" rather than null, so handleUrl receives
                // that text and returns false.
                return handleUrl(request?.url.toString()) || super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                CheckoutTracker.trackWebContainerShow()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // This overload is also called for failed sub-resources such as images, so one
                // page can record several load failures.
                CheckoutTracker.trackWebContainerLoadFailed()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                CheckoutTracker.trackWebContainerLoadFailed()
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Progress runs from 0 to 100; values such as 10 or 80 call start, possibly many
                // times, and only 100 stops the spinner.
                if (newProgress == 100) {
                    loadingView.stop()
                } else {
                    loadingView.start()
                }

            }
        }
        closeIV.setClickListener {
            CheckoutTracker.trackWebContainerClick()
            finish()
        }
    }

    // Hands cashier callback URLs to the router and closes the page.
    private fun handleUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }
        // The check ignores case and matches the scheme anywhere in the URL, not only at its
        // start.
        if (url.lowercase(Locale.ROOT).contains("cashiernewsdk99://")) {
            UrlRouter.route(url).open(this)
            CheckoutTracker.trackWebContainerAutoClose()
            finish()
            return true
        }
        return false
    }
}
