/*
 * A transparent web view that loads a marketing page ahead of time and reports how long the load
 * took. preload stamps a start time and loads the URL, and the error listener keeps the latest
 * failure. When the page finishes, the elapsed time and any stored error go to the tracker, and
 * then the error is cleared. When the host lifecycle is destroyed, the view leaves the
 * FntWebMarketing pool and drops its listeners.
 */
package com.didi.payment.wallet_ui.web.marketing

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.didi.onehybrid.container.UpdateUIHandler
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.web.FntWebView

class FntWebMarketingPreloadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FntWebView(context, attrs), UpdateUIHandler, DefaultLifecycleObserver {
    /**
     * Defaults to the host's class name until FntWebMarketing assigns the caller's scene.
     */
    var scene: String = context.javaClass.simpleName
    private var errUrl: String? = null
    private var errCode: Int? = null
    private var errDesc: String? = null
    /**
     * Start of the current load in SystemClock.elapsedRealtime milliseconds; it is -1 before any
     * preload.
     */
    private var preloadTime = -1L

    private fun clearError() {
        errUrl = null
        errCode = null
        errDesc = null
    }


    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters from the owner first, then drops the pooled entry so FntWebMarketing stops
        // handing this view out.
        owner.lifecycle.removeObserver(this)
        FntWebMarketing.removePreloadView(context)
        onPageDestroy()
    }

    fun onPageDestroy() {
        Log.e("FntWebMarketingView", "preload onDestroy")
        clearError()
        setUpdateUIHandler(null)
        setWebViewErrorListener(null)
        setWebViewStatusListener(null)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {
    }


    /**
     * Both overloads overwrite the same fields, so only the most recent error is reported at the
     * next page finish.
     */
    private val errorListener = object : WebViewErrorListener {
        override fun onReceivedError(webView: WebView?, errCode: Int, message: String?, url: String?) {
            this@FntWebMarketingPreloadView.errUrl = url
            this@FntWebMarketingPreloadView.errCode = errCode
            this@FntWebMarketingPreloadView.errDesc = message
            Log.e("FntWebMarketingView", "preload onReceivedError: errUrl: $errUrl,errCode: $errCode,errDesc: $errDesc")
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            this@FntWebMarketingPreloadView.errUrl = request?.url?.toString()
            this@FntWebMarketingPreloadView.errCode = error?.errorCode
            this@FntWebMarketingPreloadView.errDesc = error?.description?.toString()
            Log.e(
                "FntWebMarketingView",
                "preload onReceivedError2: errUrl: $errUrl,errCode: $errCode,errDesc: $errDesc"
            )
        }
    }

    private val statusListener = object : WebViewStatusListener {
        override fun onPageStarted(webView: WebView?, url: String?) {
            Log.e("FntWebMarketingView", "preload onPageStarted:$url")
        }

        override fun onPageFinished(webView: WebView?, url: String?) {
            Log.e("FntWebMarketingView", "preload Ready:$url")
            // Example: a preload stamped at 1000 ms that finishes at 1850 ms reports a cost of 850
            // ms.
            FntWebMarketingTracker.preloadReady(scene, url, (SystemClock.elapsedRealtime() - preloadTime), errUrl, errCode, errDesc)
            clearError()
        }
    }

    init {
        setBackgroundColor(Color.TRANSPARENT)
        setBackground(null)
        setOverScrollMode(OVER_SCROLL_NEVER)
        set1pxMeasureSize()
        setUpdateUIHandler(this)
        setWebViewErrorListener(errorListener)
        setWebViewStatusListener(statusListener)
        setNeedShowProgressBar(false)
    }


    fun preload(url: String?) {
        FntWebMarketingTracker.preload(scene,url)
        Log.e("FntWebMarketingView", "preload url:$url")
        // The tracker logs the request even for a null or blank URL, which is then never loaded.
        if (url.isNullOrBlank()) {
            return
        }
        // Clearing the old error and stamping the time in the same block as loadUrl ties both to
        // this load.
        UiUtils.runOnMain {
            clearError()
            preloadTime = SystemClock.elapsedRealtime()
            webView.loadUrl(url)
        }
    }

    /**
     * UI update actions from the page are ignored.
     */
    override fun updateUI(action: String?, vararg value: Any?) {
    }

}
