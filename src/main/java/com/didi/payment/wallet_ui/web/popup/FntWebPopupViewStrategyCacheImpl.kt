/*
 * Keeps a single reusable popup view and hands it back when a new popup targets the same activity
 * and URL. The reference is weak, so the cache alone never keeps a view alive. New views are
 * FntWebPopupCacheView, and their owner-destroy hook clears the cache entry when the activity is
 * destroyed.
 */
package com.didi.payment.wallet_ui.web.popup

import android.app.Activity
import android.text.TextUtils
import telrerel.FntLogger
import java.lang.ref.WeakReference

internal object FntWebPopupViewStrategyCacheImpl : IFntWebPopupViewStrategy {

    private val tag = "FntWebPopupViewStrategyCacheImpl"

    /**
     * A single slot shared by every call; each newly built view replaces it.
     */
    private var cachedPopupView: WeakReference<IFntWebPopupView>? = null

    private fun clearReference(source: String) {
        try {
            FntLogger.logInfo("$tag [clearReference] source=$source, reference -> ${cachedPopupView?.get()}")
            cachedPopupView?.clear()
            cachedPopupView = null
        } catch (e: Exception) {
            FntLogger.logException("$tag [clearReference] with error", e)
        }
    }

    override fun getView(activity: Activity, url: String, webHeight: Int): IFntWebPopupView {
        val cachedView = cachedPopupView?.get()
        //是否能够复用
        val canReuse = isViewReuseAvailable(cachedView, activity, url)
        FntLogger.logDebug("$tag [getView] canReuse=$canReuse, cachedView=$cachedView")
        // Any mismatch drops the old entry before a replacement is built.
        if (!canReuse) {
            //清除缓存
            clearReference("DisableReuse")
        }

        //重建一个FntWebPopupView
        val finalView = cachedView.takeIf { canReuse } ?: FntWebPopupCacheView(activity, webHeight).apply {
            setUrl(url)
            // The identity check keeps an older view's destroy from wiping a newer cached view.
            this.setOwnerDestroyCallback {
                if (it == cachedPopupView?.get()) {
                    clearReference("OwnerDestroyCallback")
                }
            }
            //缓存起来
            cachedPopupView = WeakReference(this)
        }
        return finalView
    }

    /**
     * Reuse needs the same activity, a view out of any window and parent, and an equal non-empty
     * URL. For example, a view cached for page A whose popup has closed is reused for A in that
     * activity, but a request for page B builds a new view.
     */
    private fun isViewReuseAvailable(view: IFntWebPopupView?, activity: Activity, url: String): Boolean {
        val popupView = view?.view
        return view != null //view是否存在
                && popupView != null
                && activity == popupView.context//context是否是同一个
                && !popupView.isAttachedToWindow//view|view.parent是否已经脱离Window
                && popupView.parent == null
                && view.url.isNotEmpty()
                && TextUtils.equals(view.url, url)
    }
}
