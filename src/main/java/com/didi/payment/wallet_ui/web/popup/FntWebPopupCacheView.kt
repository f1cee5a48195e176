/*
 * A FntWebPopupView variant built to be reused by later popups in the same activity. On detach it
 * removes itself from its parent so a new dialog can attach it again. On reattach it reloads if
 * the earlier load had failed. It observes the activity lifecycle, and on destroy it fires the
 * owner-destroy callback, which the cache strategy uses to drop its reference, then tears down the
 * web view.
 */
package com.didi.payment.wallet_ui.web.popup

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.didi.payment.wallet_ui.web.FntBaseModule
import telrerel.FntLogger

internal class FntWebPopupCacheView(
    private val context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
    webHeight: Int
) : FntWebPopupView(context, attrs, defStyleAttr, defStyleRes, webHeight) {
    private val tag = "FntWebPopupCacheView"

    /**
     * Set while this view removes itself from its parent, so a detach triggered by that removal
     * does not try to remove it again; reset on every attach.
     */
    private var mRemovedFromParent = false

    constructor(context: Context, webHeight: Int) : this(context, null, 0, 0, webHeight)
    constructor(context: Context, attrs: AttributeSet?, webHeight: Int) : this(context, attrs, 0, 0, webHeight)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, webHeight: Int) : this(context, attrs, defStyleAttr, 0, webHeight)

    init {
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FntLogger.logDebug("$tag [onAttachedToWindow] $this mRemovedFromParent=$mRemovedFromParent")
        mRemovedFromParent = false
        // A preload that failed while the view was detached gets another attempt when the view is
        // finally shown.
        if (mWebViewLoadStatus == STATUS_FAIL) {
            FntLogger.logInfo("$tag [show] reload with preload fail")
            load(true)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FntLogger.logDebug("$tag [onDetachedFromWindow] $this mRemovedFromParent=$mRemovedFromParent")
        if (mRemovedFromParent) {
            return
        }
        // Ending with no parent is one of the checks FntWebPopupViewStrategyCacheImpl makes before
        // handing the view out again.
        val parent = this.parent
        if (parent is ViewGroup) {
            mRemovedFromParent = true
            parent.removeView(this)
        }
    }

    /**
     * Clearing the close callback stops a cached view from closing a popup that is already gone.
     */
    override fun onPopupDismiss() {
        //取消所有动画
        cancelAllAnimation()
        //子类不再有能力对父类弹层的控制了
        setOnCloseCallback(null)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (context is LifecycleOwner) {
            context.lifecycle.removeObserver(this)
        }
        // The callback is invoked first and then cleared, so it fires at most once for this view.
        mOwnerDestroyCallback?.invoke(this)
        setOwnerDestroyCallback(null)
        webView?.onDestory()

        FntBaseModule.webPopupCallback = null
    }

}
