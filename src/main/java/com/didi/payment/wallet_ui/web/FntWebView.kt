/*
 * Extends FusionWebView with its own page client and chrome client. These relay page start and
 * finish, load errors and progress to optional listeners. The listeners are stored inside the two
 * clients, and the setters here only pass them along. Script calls always run on the main thread,
 * script alerts are replaced by a wallet dialog, and the view can be forced to a fixed measured
 * size, such as 1 by 1 pixel.
 */
package com.didi.payment.wallet_ui.web

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.didi.onehybrid.container.FusionWebChromeClient
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.container.FusionWebViewClient
import com.didi.onehybrid.container.HybridableContainer
import com.didi.payment.wallet_ui.R
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletSystemContent
import com.didichuxing.omega.sdk.OmegaSDK
import com.didichuxing.omega.sdk.analysis.OmegaWebViewClient
import telrerel.UiThreadUtils

open class FntWebView : FusionWebView, IFntWebWriter {
    /**
     * Property initializers run before the secondary constructor body, so both clients already
     * exist when the constructor assigns them.
     */
    private val webViewClientEx = WebViewClientEx(this)
    private val webChromeClientEx = WebChromeClientEx(this)

    companion object {
        const val TAG = "FntWebView"
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        webViewClient = webViewClientEx
        webChromeClient = webChromeClientEx

        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        OmegaSDK.addJsOmegaSDK(this)
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        // A text zoom of 100 renders page text at its own size, without scaling.
        settings.textZoom = 100
    }

    override fun onDestory() {
        // Clearing these listeners first stops client callbacks that arrive during teardown from
        // reaching their former owners.
        setWebViewErrorListener(null)
        setWebViewStatusListener(null)
        super.onDestory()
    }

    private fun invokeUrl(url: String) {
        // evaluateJavascript must run on the UI thread. Calls from other threads are posted there,
        // so they run after this method returns.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            webView.evaluateJavascript(url,null)
        } else {
            UiThreadUtils.post { webView.evaluateJavascript(url,null) }
        }
    }

    override fun invokeJsFunc(jsContent: String) {
        val url = "javascript:${jsContent}"
        invokeUrl(url)
    }

    override fun invokeJsFunc(
        methodName: String,
        jsParams: String?
    ) {
        // For example, methodName window.listenNativeMessage with params {"a":1} yields
        // javascript:window.listenNativeMessage({"a":1}), while null or empty params give an empty
        // call. The params text is inserted verbatim, so it must already be a valid script
        // expression, such as JSON or a quoted string.
        val url = if (jsParams.isNullOrEmpty()) {
            "javascript:$methodName()"
        } else {
            "javascript:$methodName($jsParams)"
        }
        Log.e(TAG,url)
        invokeUrl(url)
    }

    override fun loadUrl(url: String) {
        super.loadUrl(url)
    }

    override fun loadUrl(
        url: String,
        additionalHttpHeaders: MutableMap<String, String>
    ) {
        super.loadUrl(url, additionalHttpHeaders)
    }

    /**
     * is支持缓存
     * @param isCache 是否支持,
     */
    fun setSupportCache(isCache: Boolean) {
        if (settings != null) {
            // LOAD_DEFAULT uses cached resources under the usual HTTP rules, while LOAD_NO_CACHE
            // always fetches from the network.
            settings?.cacheMode = if (isCache) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE;
        }
    }

    /**
     * 设置WebView的大小（1*1px）
     */
    fun set1pxMeasureSize() {
        // Replaces the layout params with plain ViewGroup params, dropping parent-specific ones
        // such as margins, and sets the measured size directly.
        layoutParams = ViewGroup.LayoutParams(1,1)
        setMeasuredDimension(1,1)
    }

    /**
     * 设置自定义WebView大小
     */
    fun setCustomMeasureSize(width: Int, height: Int) {
        // The values are raw pixels and go into both the layout params and the measured size, so
        // pass real sizes rather than MATCH_PARENT or WRAP_CONTENT.
        layoutParams = ViewGroup.LayoutParams(width,height)
        setMeasuredDimension(width,height)
    }

    /* ========== WebView ERROR CALLBACK ========== */

    fun setWebViewErrorListener(listener: WebViewErrorListener?) {
        // Both clients hold the error listener, so both must be updated together.
        webViewClientEx.setWebViewErrorListener(listener)
        webChromeClientEx.setWebViewErrorListener(listener)
    }

    /* ========== WebView PROGRESS CALLBACK ========== */

    fun setWebViewProgressListener(mWebViewProgressListener: WebViewProgressListener?) {
        webChromeClientEx.setWebViewProgressListener(mWebViewProgressListener)
    }

    fun setWebViewStatusListener(listener: WebViewStatusListener?) {
        webViewClientEx.setWebViewStatusListener(listener)
    }

    /**
     * The request-based overload targets API 23 and later, where errors arrive as request and
     * error objects. The other overload carries a numeric code and the failing URL.
     */
    interface WebViewErrorListener {
        @TargetApi(Build.VERSION_CODES.M)
        fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?)
        fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)
    }

    interface WebViewProgressListener {
        fun onProgressChanged(view: WebView?, newProgress: Int)
    }

    /**
     * WebView状态回调
     */
    interface WebViewStatusListener {
        fun onPageStarted(view: WebView?, url: String?)
        fun onPageFinished(view: WebView?, url: String?)
    }

    /**
     * Every callback runs the parent's handling first and reaches the listener only afterwards,
     * and only if a listener is set.
     */
    class WebViewClientEx(private val container: HybridableContainer) : FusionWebViewClient(container) {
        init {
            // This runs after the FusionWebViewClient constructor, so it replaces whatever that
            // constructor stored in webviewClient.
            webviewClient = OmegaWebViewClient()
        }

        private var mWebViewErrorListener: WebViewErrorListener? = null

        private var mWebViewStatusListener: WebViewStatusListener? = null
        fun setWebViewErrorListener(listener: WebViewErrorListener?) {
            mWebViewErrorListener = listener
        }

        fun setWebViewStatusListener(listener: WebViewStatusListener?) {
            mWebViewStatusListener = listener
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (mWebViewStatusListener != null) {
                mWebViewStatusListener!!.onPageStarted(view, url)
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (mWebViewStatusListener != null) {
                mWebViewStatusListener!!.onPageFinished(view, url)
            }
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            if (null != mWebViewErrorListener) {
                mWebViewErrorListener!!.onReceivedError(view, errorCode, description, failingUrl)
            }
        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun shouldInterceptRequest(
            webView: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(webView, request)
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            if (null != mWebViewErrorListener) {
                mWebViewErrorListener!!.onReceivedError(view, request, error)
            }
        }
    }

    /**
     * Forwards progress to its listener after the parent's handling, and replaces script alerts
     * with a native dialog.
     */
    class WebChromeClientEx(webView: FntWebView) : FusionWebChromeClient(webView) {
        private var mWebViewErrorListener: WebViewErrorListener? = null
        private var mFileChooserListener: FileChooserListener? = null
        private var mWebViewProgressListener: WebViewProgressListener? = null

        fun setFileChooserListener(listener: FileChooserListener?) {
            mFileChooserListener = listener
        }

        fun setWebViewErrorListener(listener: WebViewErrorListener?) {
            mWebViewErrorListener = listener
        }

        /**
         * 拦截内部的alert调用，使用自定义Alert
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // The message is shown only when it is non-null, the view is an FntWebView and the
            // device is not in landscape. In landscape the alert is skipped without notice.
            if (null != message && view is FntWebView) {
                val orientation: Int = view.getResources().getConfiguration().orientation
                if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    view.alert(message)
                }
            }
            // The result is confirmed right away, before the dialog is dismissed, so the page
            // script waiting on alert() continues at once. Returning true means no default dialog
            // appears.
            result?.confirm()
            return true
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            mWebViewProgressListener?.onProgressChanged(view, newProgress)
        }

        fun setWebViewProgressListener(listener: WebViewProgressListener?) {
            mWebViewProgressListener = listener
        }

    }

    interface FileChooserListener {
        fun onShowFileChooser(uploadMsg: ValueCallback<Array<Uri>?>?, params: WebChromeClient.FileChooserParams?)
    }

    private fun alert(message: String) {
        // Shows a system-style wallet dialog holding the message, with a single acknowledgement
        // button whose click only dismisses the dialog.
        val dialog = WalletDialog.createSystem(context)
        val contentBuilder = WalletSystemContent.Builder()
        contentBuilder.content = message
        contentBuilder.firstBtnText = UiUtils.getString(R.string.one_payment_me_known)
        contentBuilder.firstClickListener = View.OnClickListener { v -> dialog.dismiss() }
        dialog.setContentView(contentBuilder.build(context))
        dialog.show()

    }
}
