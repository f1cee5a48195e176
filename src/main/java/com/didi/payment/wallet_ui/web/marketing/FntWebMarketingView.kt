/*
 * Hosts a transparent web page and a close button, stacked vertically, as the content of a
 * marketing popup, and turns the page's bridge messages into native dialog actions. loadUrl
 * records the start time, queues an optional JS function and starts loading; when a finished
 * page's URL contains the function's target, the function is invoked once and removed. Page
 * messages arrive through updateUI: ready, show (which obtains a dialog from
 * FntWebMarketing.bindDialog and shows it), close, data request and resize. Errors captured by the
 * error listener are reported with the next finished page and then reset. Dismissing the bound
 * dialog, or destroying the lifecycle owner, runs clear, which detaches all handlers.
 */
package com.didi.payment.wallet_ui.web.marketing

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.didi.onehybrid.container.UpdateUIHandler
import com.didi.payment.base.widget.click
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.web.FntJsFunction
import com.didi.payment.wallet_ui.web.FntWebCallback
import com.didi.payment.wallet_ui.web.FntWebView
import kotlin.math.min

/**
 * A webview container designed for marketing dialog
 */
class FntWebMarketingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), UpdateUIHandler,
    DefaultLifecycleObserver {

    private val webView: FntWebView
    private val ivClose: ImageView

    /**
     * Receives the popup events; nulled by clear, so it must be set again after a dismiss.
     */
    var listener: FntWebMarketingListener? = null

    /**
     * Assigned only by bindDialog(dialog) and reset to null by clear.
     */
    var bindDialog: Dialog? = null
        private set

    private val statusListener = object : FntWebView.WebViewStatusListener {
        override fun onPageStarted(view: WebView?, url: String?) {
            Log.e("FntWebMarketingView", "onPageStarted:$url")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            Log.e("FntWebMarketingView", "loadReady:$url")
            // Duration counts from the latest loadUrl; error fields hold whatever failed since the
            // last finished page, or null.
            FntWebMarketingTracker.urlReady(
                scene = scene,
                url = url,
                costTime = SystemClock.elapsedRealtime() - loadTime,
                errUrl = this@FntWebMarketingView.errUrl,
                errCode = this@FntWebMarketingView.errCode,
                errDesc = this@FntWebMarketingView.errDesc
            )
            // Reset right after reporting so an error is attached to only one finished page.
            clearError()
            // An explicit iterator lets matched functions be removed during the loop without a
            // ConcurrentModificationException.
            val iterator = jsFunctionList.iterator()
            while (iterator.hasNext()) {
                val function = iterator.next()
                val target = function.targetUrl
                // A blank target matches any page; otherwise it is a substring test, so target
                // "/promo" fires for "/promo?id=1". A null url never matches a non-blank target.
                if (target.isNullOrBlank() || url?.contains(target) == true) {
                    iterator.remove()
                    Log.e("FntWebMarketingView", "onPageFinished: invokeJsInner")
                    invokeJsInner(function)
                }
            }
        }
    }

    /**
     * Both overloads write the same three fields, so whichever error callback fires last before
     * the page finishes is the one reported.
     */
    private val errorListener = object : FntWebView.WebViewErrorListener {
        override fun onReceivedError(
            webview: WebView?,
            errorCode: Int,
            errDesc: String?,
            failUrl: String?
        ) {
            errUrl = failUrl
            this@FntWebMarketingView.errCode = errorCode
            this@FntWebMarketingView.errDesc = errDesc
            Log.e(
                "FntWebMarketingView",
                "onReceivedError: errUrl: $errUrl,errCode: $errCode,errDesc: $errDesc"
            )
        }

        override fun onReceivedError(
            webview: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            errUrl = request?.url?.toString()
            this@FntWebMarketingView.errCode = error?.errorCode
            this@FntWebMarketingView.errDesc = error?.description?.toString()
            Log.e(
                "FntWebMarketingView",
                "onReceivedError2: errUrl: $errUrl,errCode: $errCode,errDesc: $errDesc"
            )
        }
    }

    private var errUrl: String? = null
    private var errCode: Int? = null
    private var errDesc: String? = null

    /**
     * Pending JS calls, waiting for a matching page finish; loadUrl clears it before adding, so it
     * holds at most one entry.
     */
    private val jsFunctionList = ArrayList<FntJsFunction>()

    /**
     * Defaults to the context's simple class name, such as "MainActivity". The scene passed to
     * loadUrl does not change this field; updateUI reads dataMap with it only before any load.
     */
    var scene: String = context::class.java.simpleName
    /**
     * Stays -1 until the first loadUrl.
     */
    private var loadTime = -1L

    /**
     * The close button's square size and top margin, both subtracted in checkHeight so the button
     * stays on screen.
     */
    private val imgSize = dp2pxInt(50F)
    private val imgMarginTop = dp2pxInt(30F)

    /**
     * Caps a height at screen height minus button, margin, status bar and navigation bar. Example:
     * 2400 − 150 − 90 − 80 − 120 = 1960, so 2000 becomes 1960. Zero or negative heights pass
     * through unchanged.
     */
    private fun checkHeight(height: Int): Int {
        val screenHeight = UiUtils.screenHeightActual
        //高度不超过屏幕高度减去关闭按钮及状态栏、导航栏的高度
        var statusHeight = 0
        var navHeight = 0
        try {
            // If either lookup throws, that bar counts as 0 and the cap is larger.
            statusHeight = UiUtils.getStatusBarDirect(false)
            navHeight = UiUtils.getNavigationBarDirect()
        } catch (e: Exception) {
        }
        return min(height, screenHeight - imgSize - imgMarginTop - statusHeight - navHeight)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        background = ColorDrawable(Color.TRANSPARENT)
        webView = FntWebView(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            background = null
            overScrollMode = OVER_SCROLL_NEVER
            val width = UiUtils.screenWidthActual
            // Initial height follows a 1200:1597 width-to-height ratio: width 1080 gives 1080 ×
            // 1597 / 1200 = 1437 in integer division, then checkHeight caps it.
            val h = checkHeight(width * 1597 / 1200)
            setCustomMeasureSize(width, h)
        }
        // Routes the page's bridge messages to updateUI and its load events to the listeners
        // above.
        webView.setUpdateUIHandler(this)
        webView.setWebViewErrorListener(errorListener)
        webView.setWebViewStatusListener(statusListener)
        webView.needShowProgressBar = false

        addView(webView)
        ivClose = ImageView(context).apply {
            val pad = dp2pxInt(10F)
            setPadding(pad, pad, pad, pad)
            layoutParams = LayoutParams(imgSize, imgSize).apply {
                topMargin = imgMarginTop
            }
            setImageResource(R.drawable.wallet_icon_operation_dialog_close_white)
            // Dismissing the bound dialog also fires its dismiss listener, which leads to
            // onDismiss and clear.
            click {
                FntWebMarketingTracker.clickClose(scene)
                listener?.onUserClose()
                bindDialog?.dismiss()
                Log.e("FntWebMarketingView", "onUserClose")
            }
        }

        addView(ivClose)

        // Runs before any caller can set scene, so it always reports the default scene.
        FntWebMarketingTracker.viewInit(scene)
    }

    /**
     * JS function per scene, returned to the page on a data request. A load without a function
     * stores null, so a later data request fails. clear does not empty this map.
     */
    private val dataMap = LinkedHashMap<String, FntJsFunction?>()

    /**
     * Scene of the latest non-blank loadUrl; a data request reads dataMap with it.
     */
    private var dataScene: String? = null

    fun getWebView(): WebView = webView

    /**
     * Detaches handlers so later page events no longer reach this view. The web view itself is
     * neither destroyed nor unloaded.
     */
    private fun clear() {
        clearError()
        jsFunctionList.clear()
        webView.setUpdateUIHandler(null)
        webView.setWebViewErrorListener(null)
        webView.setWebViewStatusListener(null)
        bindDialog = null
        listener = null
        FntWebMarketing.removeView(context)
    }

    private fun clearError() {
        errUrl = null
        errCode = null
        errDesc = null
    }

    private fun invokeJsInner(jsFunction: FntJsFunction) {
        // Posted to the main thread, where the web view must be driven; the tracked time counts
        // from the latest load.
        UiUtils.runOnMain {
            val jsName = jsFunction.jsName
            val jsParams = jsFunction.stringJsParams()
            FntWebMarketingTracker.invokeJs(scene, SystemClock.elapsedRealtime() - loadTime)
            Log.e("FntWebMarketingView", "invokeJsInner: jsName:$jsName,jsParams:$jsParams")
            webView.invokeJsFunc(jsName, jsParams)
        }
    }

    /**
     * A view can have only one parent, so it is taken out of any previous container before
     * becoming the new dialog's content.
     */
    fun bindDialog(dialog: Dialog) {
        (this.parent as? ViewGroup)?.removeAllViews()
        dialog.setContentView(this)
        dialog.setOnShowListener {
            FntWebMarketingTracker.showDialog(scene)
        }
        dialog.setOnDismissListener {
            onDismiss()
        }
        bindDialog = dialog
        Log.e("FntWebMarketingView", "showDialog")
    }

    /**
     * The listener is notified before clear nulls it.
     */
    private fun onDismiss() {
        FntWebMarketingTracker.dismissDialog(scene)
        Log.e("FntWebMarketingView", "onDismiss")
        listener?.onDismiss()
        clear()
    }

    /**
     * A null scene falls back to this.scene. A blank url is only tracked and logged: nothing loads
     * and dataMap is left as it is. dataMap is written on the caller's thread, while the queue
     * reset runs on the main thread.
     */
    fun loadUrl(scene: String?, url: String?, jsFunc: FntJsFunction? = null) {
        val realScene = scene ?: this.scene
        FntWebMarketingTracker.loadUrl(realScene, url, jsFunc != null)
        Log.e("FntWebMarketingView", "loadUrl:" + url + ",\n" + "jsFunction:" + jsFunc)
        if (!url.isNullOrBlank()) {
            dataMap[realScene] = jsFunc
            dataScene = realScene
            UiUtils.runOnMain {
                clearError()
                jsFunctionList.clear()
                loadTime = SystemClock.elapsedRealtime()
                if (jsFunc != null) {
                    // With no target, the function waits for a finished URL that contains the
                    // requested URL. A redirect to a different address never triggers it.
                    if (jsFunc.targetUrl.isNullOrBlank()) {
                        jsFunc.targetUrl = url
                    }
                    jsFunctionList.add(jsFunc)
                }

                webView.loadUrl(url)
            }
        }
    }

    /**
     * Nothing happens when both sizes are ≤ 0. With no existing params, width -1 and height 800
     * give MATCH_PARENT × 800, capped. With existing params, a height ≤ 0 keeps the current
     * height, while a width ≤ 0 becomes MATCH_PARENT.
     */
    private fun updateSizeInner(width: Int, height: Int) {
        if (width <= 0 && height <= 0) {
            return
        }
        val newHeight = checkHeight(height)
        UiUtils.runOnMain {
            val params = webView.layoutParams
            if (params == null) {
                val newWidth = if (width <= 0) FrameLayout.LayoutParams.MATCH_PARENT else width
                val newH = if (newHeight <= 0) FrameLayout.LayoutParams.WRAP_CONTENT else newHeight
                // Unqualified LayoutParams here is LinearLayout's, because the class extends
                // LinearLayout.
                webView.layoutParams = LayoutParams(newWidth, newH)
            } else {
                // Leaves the layout alone when nothing would change, which avoids a needless
                // relayout.
                if (params.width == width && params.height == newHeight) {
                    return@runOnMain
                }
                if (width > 0) {
                    params.width = width
                } else {
                    params.width = FrameLayout.LayoutParams.MATCH_PARENT
                }
                if (newHeight > 0) {
                    params.height = newHeight
                }
                webView.layoutParams = params
            }
        }
    }

    /**
     * Public entry point: the request is tracked and logged before being applied the same way as a
     * resize from the page.
     */
    fun updateSize(width: Int, height: Int) {
        FntWebMarketingTracker.updateSize(scene, width, height)
        Log.e("FntWebMarketingView", "updateSize: width:$width,height:$height")
        updateSizeInner(width, height)
    }

    /**
     * Runs on the main thread. Each handled method acknowledges the page through
     * FntWebCallback.callback(value) when one is present; unknown methods get no callback.
     */
    override fun updateUI(method: String?, vararg value: Any?) {
        UiUtils.runOnMain {
            Log.e("FntWebMarketingView", "updateUI: $method")
            when (method) {
                //H5告知native已经load到可显示的状态
                "webPopupReady" -> {
                    val duration = SystemClock.elapsedRealtime() - loadTime
                    FntWebMarketingTracker.bridgeReady(scene, duration)
                    Log.e("FntWebMarketingView", "updateUI: onH5Ready")
                    listener?.onH5Ready()
                    FntWebCallback.callback(value)?.let { callbackFunction ->
                        with(FntWebCallback) { callbackFunction.success() }
                    }
                }
                //H5申请弹框
                "webPopupShow" -> {
                    FntWebMarketingTracker.bridgeShow(scene)
                    val dialog = FntWebMarketing.bindDialog(context, scene)
                    dialog.show()
                    listener?.onH5ShowDialog()
                    FntWebCallback.callback(value)?.let { callbackFunction ->
                        with(FntWebCallback) { callbackFunction.success() }
                    }
                }
                //H5申请关闭弹框
                "webPopupClose" -> {
                    FntWebMarketingTracker.bridgeClose(scene)
                    bindDialog?.dismiss()
                    listener?.onH5Close()
                    FntWebCallback.callback(value)?.let { callbackFunction ->
                        with(FntWebCallback) { callbackFunction.success() }
                    }
                }
                //H5申请获取数据
                "webPopupGetData" -> {
                    FntWebMarketingTracker.bridgeGetData(scene)
                    Log.e("FntWebMarketingView", "updateUI: onGetData")
                    listener?.onH5GetData()
                    // Uses the scene of the latest load, falling back to this.scene before any
                    // load.
                    val str = dataMap[dataScene ?: scene]?.stringJsParams()
                    if (str.isNullOrBlank()) {
                        FntWebCallback.callback(value)?.let { callbackFunction ->
                            with(FntWebCallback) { callbackFunction.fail(data = "") }
                        }
                    } else {
                        FntWebCallback.callback(value)?.let { callbackFunction ->
                            with(FntWebCallback) { callbackFunction.success(data = str) }
                        }
                    }
                }
                //H5修改宽高
                "webPopupUpdateSize" -> {
                    // Missing parameters are tracked as -2 × -2 and failed. Missing keys default
                    // to -1, so giving only height resizes height only, and giving neither key
                    // still reports success without resizing.
                    val jsonObj = FntWebCallback.jsonObj(value)
                    if (jsonObj == null) {
                        FntWebMarketingTracker.bridgeUpdateSize(scene, -2, -2)
                        FntWebCallback.callback(value)?.let { callbackFunction ->
                            with(FntWebCallback) {
                                callbackFunction.fail(msg = "updateSize params is null")
                            }
                        }
                    } else {
                        val w = jsonObj.optInt("width", -1)
                        val h = jsonObj.optInt("height", -1)
                        FntWebMarketingTracker.bridgeUpdateSize(scene, w, h)
                        updateSizeInner(w, h)
                        listener?.onH5UpdateSize(w, h)
                        FntWebCallback.callback(value)?.let { callbackFunction ->
                            with(FntWebCallback) { callbackFunction.success() }
                        }
                    }

                }
            }
        }
    }

    /**
     * The observer is removed first so it cannot fire twice. onPageDestroy's clear calls
     * removeView a second time.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        FntWebMarketing.removeView(context)
        onPageDestroy()
    }

    /**
     * If the dialog is showing, the listener is notified and nulled before dismiss, so the dismiss
     * listener's onDismiss cannot notify it a second time. clear runs whether or not a dialog is
     * bound.
     */
    fun onPageDestroy() {
        FntWebMarketingTracker.pageDestroy(scene)
        Log.e("FntWebMarketingView", "onDestroy")
        bindDialog?.let {
            if (it.isShowing) {
                listener?.onDismiss()
                listener = null
                it.dismiss()
            }
        }
        clear()
    }
}
