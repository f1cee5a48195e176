/*
 * The wallet's toasts: a success or fail toast shows an icon before the text, a text toast shows
 * the text alone. The views, gravity and offsets come from the IWalletToastConfig the router
 * serves (the default config when none is registered). Empty messages show nothing; a toast
 * asked for off the main thread is posted to it.
 */
package com.didi.payment.wallet_ui

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.didi.payment.wallet_ui.config.IWalletToastConfig
import router.UrlRouter

class WalletToast {

    companion object {

        private val config: IWalletToastConfig by lazy {
            UrlRouter.load(IWalletToastConfig::class.java).get() ?: object : IWalletToastConfig {}
        }

        @JvmStatic
        fun toastSuccess(context: Context?, msg: CharSequence?) {
            show(context, msg) { ctx, text -> config.getImageToastView(ctx, text, true) }
        }

        @JvmStatic
        fun toastSuccess(msg: CharSequence?) = toastSuccess(null, msg)

        @JvmStatic
        fun toastSuccess(@StringRes id: Int) = toastSuccess(null, UiUtils.getString(id))

        @JvmStatic
        fun toastFail(context: Context?, msg: CharSequence?) {
            show(context, msg) { ctx, text -> config.getImageToastView(ctx, text, false) }
        }

        @JvmStatic
        fun toastFail(msg: CharSequence?) = toastFail(null, msg)

        @JvmStatic
        fun toastFail(@StringRes id: Int) = toastFail(null, UiUtils.getString(id))

        @JvmStatic
        fun toastFail(context: Context?, @StringRes id: Int) = toastFail(context, UiUtils.getString(id))

        @JvmStatic
        fun showFailedMsg(context: Context?, msg: CharSequence?) = toastFail(context, msg)

        @JvmStatic
        fun toastText(context: Context?, msg: CharSequence?) {
            show(context, msg) { ctx, text -> config.getTextToastView(ctx, text) }
        }

        @JvmStatic
        fun toastText(context: Context?, @StringRes id: Int) = toastText(context, UiUtils.getString(id))

        private fun show(context: Context?, msg: CharSequence?, view: (Context, CharSequence) -> View) {
            if (TextUtils.isEmpty(msg)) return
            val ctx = (context ?: UrlRouter.getDefaultContext()).applicationContext ?: return
            UiUtils.runOnMain {
                @Suppress("DEPRECATION")
                Toast(ctx).apply {
                    duration = Toast.LENGTH_SHORT
                    this.view = view(ctx, msg!!)
                    setGravity(config.getGravity(), config.getOffsetX(), config.getOffsetY())
                }.show()
            }
        }
    }
}
