/*
 * Hosts a web page in a bottom-anchored popup panel that switches between a loading state, the
 * page itself, and an error state with a retry button, animating its own height between the full
 * height and an error height. The web view's status and error listeners drive mWebViewLoadStatus,
 * and attaching or detaching drives mWebViewShowStatus. JavaScript parameters given to
 * invokeJsFunc are delivered only once both statuses are STATUS_SUCCESS, so the page may finish
 * before or after the panel is attached. A main-frame load error shrinks the panel to the error
 * height, and retry grows it back while the page reloads. Closing only reports to the close
 * callback; onPopupDismiss tears down callbacks, animations, the web view and the shared
 * FntBaseModule reference.
 */
package com.didi.payment.wallet_ui.web.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.base.widget.click
import com.didi.payment.wallet_ui.R
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.clipRoundCorner
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.invisible
import com.didi.payment.wallet_ui.visible
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.WalletLoadingView
import com.didi.payment.wallet_ui.config.IDialogDrawerConfig
import com.didi.payment.wallet_ui.dialog.WalletDrawer
import com.didi.payment.wallet_ui.text.WalletText
import com.didi.payment.wallet_ui.web.FntBaseModule
import com.didi.payment.wallet_ui.web.FntWebView

import telrerel.FntLogger

/**
 * viewHeight is the full panel height in pixels; it becomes the layout height and the target of
 * the loading animation, and it has no default, so every caller must supply it.
 */
@SuppressLint("ViewConstructor")
open class FntWebPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    protected val viewHeight: Int,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), IFntWebPopupView, DefaultLifecycleObserver {

    private val tag = "FntWebPopupView"

    /**
     * Read once from the global drawer config in init; only its corner radius is used here.
     */
    private var localConfig: IDialogDrawerConfig

    /**
     * Shared by both status fields and compared only for equality, so the values just need to be
     * distinct.
     */
    protected val STATUS_IDLE = 0
    protected val STATUS_LOADING = 1
    protected val STATUS_FAIL = 2
    protected val STATUS_SUCCESS = 100
    /**
     * Lower bound for the error-state height; measureErrorStateHeight never returns less than
     * this.
     */
    private val defaultErrorHeight = UiUtils.intSize(476)

    /**
     * Starts at IDLE and becomes LOADING on page start, FAIL on a main-frame error, and SUCCESS on
     * finish unless it is already FAIL. Only the next page start clears FAIL.
     */
    protected var mWebViewLoadStatus = STATUS_IDLE
    /**
     * SUCCESS while attached to a window, IDLE otherwise.
     */
    private var mWebViewShowStatus = STATUS_IDLE

    private val animatorDuration = 500L

    private var url = ""
    private var ivClose: ImageView? = null
    protected var webView: FntWebView? = null
    private var tvLoadingTitle: WalletText? = null
    private var tvLoadingSubTitle: WalletText? = null
    private var avLoading: WalletLoadingView? = null
    private var tvErrorTitle: WalletText? = null
    private var tvErrorSubTitle: WalletText? = null
    private var btnTryAgain: WalletButton? = null

    protected var mCloseCallback: ((view: IFntWebPopupView, action: Int) -> Unit)? = null
    protected var mOwnerDestroyCallback: ((view: IFntWebPopupView) -> Unit)? = null

    private var loadingAnimator: Animator? = null
    private var errorAnimator: Animator? = null
    /**
     * Computed once in init from the measured error views, so it does not follow later text
     * changes.
     */
    protected val viewErrorHeight: Int

    /**
     * Not cleared after delivery, so the same parameters are sent again on every later successful
     * page finish or reattach.
     */
    private var mJsParams: String? = null

    private val mWebViewStatusListener = object : FntWebView.WebViewStatusListener {
        override fun onPageStarted(view: WebView?, url: String?) {
            mWebViewLoadStatus = STATUS_LOADING
        }

        // The FAIL check keeps a finish callback for a page that failed from overwriting the error
        // state. On success it delivers pending JS, hides the loading views, which also cancels a
        // running grow animation, and then reveals the page, which that cancel hid again.
        override fun onPageFinished(view: WebView?, url: String?) {
            if (mWebViewLoadStatus != STATUS_FAIL) {
                mWebViewLoadStatus = STATUS_SUCCESS
                tryInvokeJsFunc()
                hideLoadingView()
                webView?.visible()
            }
        }
    }

    private val mWebViewErrorListener = object : FntWebView.WebViewErrorListener {
        // This older signature reports every error, while the newer one below ignores
        // non-main-frame requests, so a failing sub-resource does not switch the panel to the
        // error state.
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            FntLogger.logInfo("$tag [onReceivedError] errorCode=$errorCode, description=$description")
            mWebViewLoadStatus = STATUS_FAIL
            onPageLoadError()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            if (request?.isForMainFrame == true) {
                FntLogger.logInfo("$tag [onReceivedError2] errorCode=${error?.errorCode}, description=${error?.description}")
                mWebViewLoadStatus = STATUS_FAIL
                onPageLoadError()
            }
        }
    }

    private val viewIsAttached: Boolean
        get() = isAttachedToWindow

    /**
     * findViewById only works after inflate, and measureErrorStateHeight needs the error views
     * already looked up. The web view stays invisible until a page finishes. Registering this as
     * FntBaseModule.webPopupCallback replaces any earlier popup, and onPopupDismiss clears it
     * again.
     */
    init {
        inflate(context, R.layout.fnt_web_popup, this)
        background = ColorDrawable(Color.WHITE)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, viewHeight).apply {
            gravity = Gravity.BOTTOM
        }
        localConfig = WalletDrawer.globalConfig
        clipRoundCorner(localConfig.corner, 2)

        ivClose = findViewById(R.id.iv_close)
        webView = findViewById(R.id.popup_web_view)
        webView?.setNeedShowProgressBar(false)
        tvLoadingTitle = findViewById(R.id.tv_loading_title)
        tvLoadingSubTitle = findViewById(R.id.tv_loading_sub_title)
        avLoading = findViewById(R.id.av_loading)
        tvErrorTitle = findViewById(R.id.tv_error_title)
        tvErrorSubTitle = findViewById(R.id.tv_error_sub_title)
        btnTryAgain = findViewById(R.id.btn_try_again)
        viewErrorHeight = measureErrorStateHeight()
        // Retry reloads without showing the loading views at once. The grow animation hides the
        // error views when it starts and shows the loading views when it ends.
        btnTryAgain?.click {
            load(false)
            startLoadingAnimator()
        }
        ivClose?.setOnClickListener(object : DoubleCheckOnClickListener() {
            override fun doClick(v: View?) {
                closePopup(0)
            }
        })

        webView?.setWebViewStatusListener(mWebViewStatusListener)
        webView?.setWebViewErrorListener(mWebViewErrorListener)
        webView?.invisible()

        FntBaseModule.webPopupCallback = this
    }

    /**
     * Measures title and subtitle at screen width minus 60dp with unbounded height, then adds the
     * button height and 94dp of spacing. For example, at 3x density 94dp is 282px, and 60 + 120 +
     * 144 gives 606px, which is used only if it exceeds defaultErrorHeight.
     */
    private fun measureErrorStateHeight(): Int {
        val innerWidth = UiUtils.getScreenWidth() - dp2pxInt(60f)
        val widthSpecForTitle = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY)
        val heightSpecUnspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        tvErrorTitle?.measure(widthSpecForTitle, heightSpecUnspecified)
        tvErrorSubTitle?.measure(widthSpecForTitle, heightSpecUnspecified)
        btnTryAgain?.measure(heightSpecUnspecified, heightSpecUnspecified)

        val measuredHeight = (tvErrorTitle?.measuredHeight ?: 0) +
                (tvErrorSubTitle?.measuredHeight ?: 0) +
                (btnTryAgain?.measuredHeight ?: 0) +
                dp2pxInt(94f)

        if (measuredHeight <= defaultErrorHeight) return defaultErrorHeight

        return measuredHeight
    }

    /**
     * When detached, only the FAIL status remains and no error view appears. A later attach does
     * not reload either, because the status is not IDLE.
     */
    private fun onPageLoadError() {
        if (viewIsAttached) {
            startErrorAnimator()
        }
    }

    /**
     * Called from page finish, attach and invokeJsFunc, so whichever of the three happens last
     * performs the delivery. Null or empty parameters are skipped.
     */
    private fun tryInvokeJsFunc() {
        if (mWebViewLoadStatus != STATUS_SUCCESS) return
        if (mWebViewShowStatus != STATUS_SUCCESS) return

        val params = mJsParams?.takeIf { it.isNotEmpty() } ?: return
        FntLogger.logDebug("$tag [tryInvokeJsFunc] params=$params")
        webView?.invokeJsFunc(params)
    }

    /**
     * Cancelling triggers each animator's cancel listener, which snaps the height to that
     * animator's target.
     */
    protected fun cancelAllAnimation() {
        if (loadingAnimator?.isRunning == true) {
            loadingAnimator?.cancel()
        }
        if (errorAnimator?.isRunning == true) {
            errorAnimator?.cancel()
        }
    }

    override fun getView(): View = this

    override fun getUrl(): String = url

    override fun load() = load(true)

    /**
     * Loads whatever url was last set, so setUrl must come first. With autoShowLoading, the web
     * view is hidden and the loading views are shown immediately.
     */
    fun load(autoShowLoading: Boolean) {
        webView?.loadUrl(url)
        if (autoShowLoading) showLoadingView()
    }

    override fun setUrl(url: String) {
        this.url = url
    }

    override fun hideCloseBtn() {
        ivClose?.gone()
    }

    override fun invokeJsFunc(param: String?) {
        mJsParams = param
        tryInvokeJsFunc()
    }

    override fun setOnCloseCallback(callback: ((view: IFntWebPopupView, action: Int) -> Unit)?) {
        this.mCloseCallback = callback
    }

    override fun setOwnerDestroyCallback(callback: ((view: IFntWebPopupView) -> Unit)?) {
        this.mOwnerDestroyCallback = callback
    }

    /**
     * Action 0 comes from the close button. After onPopupDismiss the callback is null, so this
     * does nothing.
     */
    override fun closePopup(action: Int) {
        mCloseCallback?.invoke(this, action)
    }

    /**
     * The first attach loads automatically if nothing has loaded yet; reattaching after a load
     * does not reload.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mWebViewShowStatus = STATUS_SUCCESS
        if (mWebViewLoadStatus == STATUS_IDLE) {
            FntLogger.logInfo("$tag [show] auto load once")
            load(true)
        }
        tryInvokeJsFunc()
    }

    /**
     * Clears the close callback first, so later closePopup calls do nothing. The web view is not
     * reused after this.
     */
    override fun onPopupDismiss() {
        setOnCloseCallback(null)
        cancelAllAnimation()
        webView?.onDestory()
        FntBaseModule.webPopupCallback = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mWebViewShowStatus = STATUS_IDLE
    }

    /**
     * The animator is built lazily once and reused, growing from viewErrorHeight to viewHeight in
     * 500ms. A call made while it is running is ignored.
     */
    protected fun startLoadingAnimator() {
        if (loadingAnimator?.isRunning == true) return
        loadingAnimator = loadingAnimator ?: ValueAnimator.ofInt(viewErrorHeight, viewHeight).apply {
            this.duration = animatorDuration
            this.interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                (animation.animatedValue as? Int)?.let { animatedValue ->
                    layoutParams = this@FntWebPopupView.layoutParams.apply {
                        height = animatedValue
                    }
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                // Android still calls onAnimationEnd after a cancel, so the loading views get
                // shown here too. hideLoadingView then hides them, because it cancels before
                // hiding.
                override fun onAnimationCancel(animation: Animator) {
                    layoutParams = this@FntWebPopupView.layoutParams.apply {
                        height = viewHeight
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    hideErrorView()
                }

                override fun onAnimationEnd(animation: Animator) {
                    showLoadingView()
                }
            })
        }
        loadingAnimator?.start()
    }

    /**
     * Mirrors the loading animator, shrinking from viewHeight to viewErrorHeight and showing the
     * error views at the end.
     */
    protected fun startErrorAnimator() {
        if (errorAnimator?.isRunning == true) return
        errorAnimator = errorAnimator ?: ValueAnimator.ofInt(viewHeight, viewErrorHeight).apply {
            this.duration = animatorDuration
            this.interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                (animation.animatedValue as? Int)?.let { animatedValue ->
                    layoutParams = this@FntWebPopupView.layoutParams.apply {
                        height = animatedValue
                    }
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    hideLoadingView()
                }

                override fun onAnimationCancel(animation: Animator) {
                    layoutParams = this@FntWebPopupView.layoutParams.apply {
                        height = viewErrorHeight
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    showErrorView()
                }
            })
        }
        errorAnimator?.start()
    }

    protected fun showLoadingView() {
        webView?.invisible()

        tvLoadingTitle?.visible()
        tvLoadingSubTitle?.visible()
        avLoading?.visible()
        avLoading?.startLoading()
    }

    /**
     * Cancelling first means a page that finishes mid-animation snaps the panel to full height.
     * The cancel's end callback shows the loading views, and the gone calls below immediately undo
     * that.
     */
    protected fun hideLoadingView() {
        if (loadingAnimator?.isRunning == true) {
            loadingAnimator?.cancel()
        }
        tvLoadingTitle?.gone()
        tvLoadingSubTitle?.gone()
        avLoading?.gone()
        avLoading?.stopLoading()
    }

    protected fun showErrorView() {
        webView?.invisible()

        tvErrorTitle?.visible()
        tvErrorSubTitle?.visible()
        btnTryAgain?.visible()
    }

    /**
     * Cancelling a running shrink snaps the height to viewErrorHeight and briefly shows the error
     * views, which the gone calls below then hide.
     */
    protected fun hideErrorView() {
        if (errorAnimator?.isRunning == true) {
            errorAnimator?.cancel()
        }
        tvErrorTitle?.gone()
        tvErrorSubTitle?.gone()
        btnTryAgain?.gone()
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
