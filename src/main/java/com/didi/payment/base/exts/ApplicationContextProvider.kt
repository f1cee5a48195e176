/*
 * Keeps one Context, stored once by ensureContext and passed to WalletUIManager; both getters fall
 * back to UrlRouter's default context while none is stored.
 */
package com.didi.payment.base.exts

import android.annotation.SuppressLint
import android.content.Context
import com.didi.payment.wallet_ui.WalletUIManager
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter
import router.UrlRouter

class ApplicationContextProvider {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var ctx: Context? = null

        @JvmStatic
        fun ensureContext(context: Context?) {
            // Only the first non-null context is stored; later calls never replace it.
            if (ctx == null && context != null) {
                runCatching {
                    // Prefers the application context, and stores the given context when that is
                    // null.
                    context.applicationContext?.let {
                        ctx = it
                        WalletUIManager.context = it
                    } ?: run {
                        ctx = context
                        WalletUIManager.context = context
                    }
                }.onFailure {
                    // If reading applicationContext throws, the raw context is kept and its class
                    // name is tracked.
                    ctx = context
                    WalletUIManager.context = context
                    val params = mapOf("context_name" to context.javaClass.getSimpleName())
                    OmegaSDKAdapter.trackEvent("tech_init_ensure_context_after", params)
                }
            } else {
                // Nothing is stored here; only the argument's class name, or an empty string for
                // null, is tracked.
                val params = mapOf("context_name" to if (context != null) context.javaClass.getSimpleName() else "")
                OmegaSDKAdapter.trackEvent("tech_init_ensure_context_before", params)
            }
        }

        fun getContext(): Context
            = ctx ?: UrlRouter.getDefaultContext()

        /**
         * getContext() in the property form that Kotlin callers write
         * (ApplicationContextProvider.context).
         */
        @get:JvmName("contextProperty")
        val context: Context
            get() = getContext()

        fun getContextOrNull(): Context?
            = ctx ?: UrlRouter.getDefaultContext()
    }
}
