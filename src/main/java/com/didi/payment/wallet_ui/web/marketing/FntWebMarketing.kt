/*
 * Keeps one marketing web view and one preloading web view per host Context and routes every
 * public call to them. Each call looks up or creates the view for that context, resets its scene,
 * and forwards the work. URLs are built from the router's web parameters plus the caller's extras.
 * Views whose context is a LifecycleOwner observe it. Entries leave the pools only through
 * removeView or removePreloadView.
 */
package com.didi.payment.wallet_ui.web.marketing

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.service.http.UrlUtils
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.web.FntJsFunction
import com.didi.payment.wallet_ui.web.IFintechWeb
import router.UrlRouter

object FntWebMarketing {

    /**
     * Keyed by Context, so each entry holds a strong reference to its host until it is removed.
     */
    private val preloadViewPool = mutableMapOf<Context, FntWebMarketingPreloadView>()
    private val viewPool = mutableMapOf<Context, FntWebMarketingView>()

    private fun baseParam(): MutableMap<String, Any?> {
        // Falls back to an empty map when the router has no IFintechWeb or it returns no params.
        return UrlRouter.of(IFintechWeb::class.java).get()?.params()?.toMutableMap<String, Any?>() ?: mutableMapOf()
    }

    // One cached view per host context; a new one observes the host's lifecycle.
    private fun getPreloadView(context: Context, scene:String): FntWebMarketingPreloadView {
        // A reused view takes the latest scene, so the last caller for a context decides its
        // scene.
        return preloadViewPool[context]?.apply { this.scene = scene } ?: FntWebMarketingPreloadView(context).apply {
            this.scene = scene
            preloadViewPool[context] = this
            (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        }
    }

    private fun getView(context: Context, scene:String): FntWebMarketingView {
        return viewPool[context]?.apply { this.scene = scene } ?: FntWebMarketingView(context).apply {
            this.scene = scene
            viewPool[context] = this
            (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        }
    }

    fun addListener(activity: Context, scene:String, listener: FntWebMarketingListener?) {

        getView(activity, scene).listener = listener
    }

    fun bindDialog(activity: Context, scene:String): Dialog {
        val view = FntWebMarketing.getView(activity, scene)
        // Returns the dialog that is already bound, so repeated calls for one context share one
        // dialog.
        view.bindDialog?.let {
            return it
        }
        val dialog = WalletDialog.Companion.create(activity, -1, -1, cancelable = true, cancelOnTouchOutside = false)
        view.bindDialog(dialog)
        return dialog
    }

    fun loadUrl(activity: Context, scene:String, url: String?, param: Map<String, Any?>? = null,func: FntJsFunction? = null) {
        val base = baseParam()
        // Only loadUrl adds the scene to the URL parameters; preload builds its URL without it.
        base.put("scene",scene)
        val finalUrl = UrlUtils.appendQueryParams(url, base,param)
        getView(activity, scene).loadUrl(scene, finalUrl, func)
    }

    fun preload(activity: Context, scene:String, url: String?, param: Map<String, Any?>? = null) {
        val finalUrl = UrlUtils.appendQueryParams(url, baseParam(),param)
        getPreloadView(activity,scene).preload(finalUrl)
    }

    fun removePreloadView(context:Context) {
        preloadViewPool.remove(context)
    }

    fun removeView(context: Context) {
        viewPool.remove(context)
    }

    fun updateSize(activity: Context, scene:String, width: Int=-1, height: Int=-1
    ) {
        getView(activity, scene).updateSize(width, height)
    }
}
