/*
 * LoadingDialogProxy wraps a WalletLoadingDialog so callers on any thread can show, cancel or
 * dismiss it. Every call is posted through UiUtils.runOnMain. The dialog is built lazily on the
 * first show that finds a live activity, using the settings captured by the constructor. The
 * companion factories preset gravity, margin and progress-bar visibility.
 */
package com.didi.payment.wallet_ui.loading

import android.content.Context
import android.view.Gravity
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.getCurActivity

class LoadingDialogProxy(
    private var progressBarGravity: Int = Gravity.TOP,
    private var marginWithGravity: Float = 0f,
    private var cancelOnBack: Boolean = false,
    private var cancelOnTouchOutside: Boolean = false,
    private var showProgressBar: Boolean = true
) {
    /**
     * This stays null until a show succeeds, so cancel and dismiss do nothing before then. Once
     * created, the dialog stays tied to that first activity, even if later shows pass another
     * context.
     */
    private var loadingDialog: WalletLoadingDialog? = null

    fun cancel() {
        UiUtils.runOnMain { loadingDialog?.cancel() }
    }

    fun dismiss() {
        UiUtils.runOnMain { loadingDialog?.dismiss() }
    }

    @JvmOverloads
    fun show(c: Context? = UiUtils.getValidTopActivity()) {
        UiUtils.runOnMain {
            // If there is no activity, or it is destroyed or finishing, the whole call is dropped
            // and no dialog is created.
            val activity = getCurActivity(c)?.let {
                if (!it.isDestroyed && !it.isFinishing) it else null
            } ?: return@runOnMain
            if (loadingDialog == null) {
                loadingDialog = WalletLoadingDialog(
                    activity, progressBarGravity, marginWithGravity,
                    cancelOnBack, cancelOnTouchOutside, showProgressBar
                )
            }
            loadingDialog?.show()
        }
    }

    companion object {
        @JvmStatic
        fun createEmpty(cancelOnBack: Boolean = false, cancelOnTouchOutside: Boolean = false): LoadingDialogProxy =
            LoadingDialogProxy(cancelOnBack = cancelOnBack, cancelOnTouchOutside = cancelOnTouchOutside, showProgressBar = false)


        @JvmStatic
        fun createTop(cancelOnBack: Boolean = false, cancelOnTouchOutside: Boolean = false): LoadingDialogProxy =
            LoadingDialogProxy(Gravity.TOP, cancelOnBack = cancelOnBack, cancelOnTouchOutside = cancelOnTouchOutside)


        @JvmStatic
        fun createTopMargin(marginTop: Float = dp2px(52f), cancelOnBack: Boolean = false, cancelOnTouchOutside: Boolean = false): LoadingDialogProxy =
            LoadingDialogProxy(marginWithGravity = marginTop, cancelOnBack = cancelOnBack, cancelOnTouchOutside = cancelOnTouchOutside)


        @JvmStatic
        fun createBottom(cancelOnBack: Boolean = false, cancelOnTouchOutside: Boolean = false): LoadingDialogProxy =
            LoadingDialogProxy(Gravity.BOTTOM, cancelOnBack = cancelOnBack, cancelOnTouchOutside = cancelOnTouchOutside)
    }
}
