/*
 * Wraps an IFntWebPopupView in a bottom-gravity WalletDialog and ties the dialog's life to the
 * host activity. The view reports close requests through its close callback, which leads to
 * closePopup. closePopup passes the source to the hide listener and then dismisses. When the
 * activity is a LifecycleOwner, the popup observes it so that onDestroy dismisses the dialog, and
 * it stops observing when the dialog is dismissed. Listeners have to be set before the popup
 * closes, because dismiss clears both of them.
 */
package com.didi.payment.wallet_ui.web.popup

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.isInvalid
import telrerel.FntLogger

internal class FntWebPopup(
    private val context: Activity,
    private val url: String,
    private val webPopupView: IFntWebPopupView
) : IFntWebPopup, DefaultLifecycleObserver {
    private val tag = "FntWebPopup"

    private val dialog: WalletDialog
    private var mShowCallback: ((IFntWebPopup) -> Unit)? = null
    private var mHideCallback: ((IFntWebPopup, Int) -> Unit)? = null

    init {
        // The dialog window fills the screen at bottom gravity with a translate-alpha animation
        // style, and its content is webPopupView.view.
        dialog = WalletDialog.configCustomView(
            context,
            { webPopupView.view },
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.BOTTOM,
            false, false,
            R.style.WalletDialogTranslateAlphaAnim
        )

        //子View的关闭回调
        webPopupView.setOnCloseCallback { _, source: Int -> closePopup(source) }
        dialog.setOnShowListener { mShowCallback?.invoke(this) }
        dialog.setOnDismissListener {
            if (context is LifecycleOwner) {
                context.lifecycle.removeObserver(this)
            }
        }

        //自己作为观察者，接受onDestroy事件
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
    }

    /**
     * The hide listener runs before dismiss because dismiss nulls both listeners; in the reverse
     * order the close source would never reach the handler.
     */
    private fun closePopup(source: Int) {
        FntLogger.logDebug("$tag [closePopup] source=$source")
        mHideCallback?.invoke(this, source)
        dismiss()
    }

    override fun setOnWebPopupShowListener(listener: (IFntWebPopup) -> Unit) {
        mShowCallback = listener
    }

    override fun setOnWebPopupHideListener(listener: (IFntWebPopup, Int) -> Unit) {
        mHideCallback = listener
    }

    override fun show() {
        dialog.show()
    }

    /**
     * Once the listeners are cleared, a later close or an onDestroy dismiss reports nothing a
     * second time.
     */
    override fun dismiss() {
        FntLogger.logDebug("$tag [dismissPopup] $this")
        dialog.dismiss()
        webPopupView.onPopupDismiss()
        mShowCallback = null
        mHideCallback = null
    }

    override fun setJsData(jsData: String?) {
        webPopupView.invokeJsFunc(jsData)
    }

    override fun load(reload: Boolean) {
        // Returns without loading when dialog.isInvalid() is true.
        if (dialog.isInvalid()) {
            return
        }
        webPopupView.load()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Dismisses so the dialog does not outlive the activity. This path never calls the hide
     * listener, so an activity destroy reports no close source.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (context is LifecycleOwner) {
            context.lifecycle.removeObserver(this)
        }
        //关闭对话框
        dismiss()
    }

}
