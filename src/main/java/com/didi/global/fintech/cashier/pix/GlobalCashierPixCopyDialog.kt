/*
 * Bottom-sheet dialog that shows the pix copy flow: a loading view and a code view are stacked in
 * one container and switched by GlobalCashierPixState. showConfirmation stores the paid, cancel
 * and stop actions, and onCreateView wires them into the views, so callers set them before the
 * dialog is shown. The dialog opens in Loading. The close button runs the stop action while
 * loading and the cancel action otherwise, and finish dismisses even after the state is saved.
 */
package com.didi.global.fintech.cashier.pix

import android.animation.LayoutTransition
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import cashier.presenter.contract.PixDialogView
import cashier.presenter.contract.PixStateView
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDialogFragment
import com.didi.global.fintech.cashier.lib.ui.kts.setOnSingleClickListener
import com.didi.global.fintech.cashier.pix.contract.GlobalCashierPixState
import com.didi.global.fintech.cashier.pix.contract.IGlobalCashierPixDialogView
import com.didi.global.fintech.cashier.pix.view.GlobalCashierPixCodeView2
import com.didi.global.fintech.cashier.pix.view.GlobalCashierPixLoadingView2

class GlobalCashierPixCopyDialog : GlobalCashierBaseDialogFragment(), PixDialogView {

    companion object {
        fun newInstance(): GlobalCashierPixCopyDialog {
            return GlobalCashierPixCopyDialog()
        }
    }

    /**
     * Starts as null, so the first Loading update from onViewCreated always goes through the
     * deduplication check below.
     */
    private var state: GlobalCashierPixState? = null
    private var contentView: ViewGroup? = null
    private var closeButton: ImageView? = null
    /**
     * Assigned only in onCreateView, so onPixStateChanged must not run before the view is created.
     */
    private lateinit var mPixLoadingView: PixStateView
    private lateinit var mPixView: IGlobalCashierPixDialogView

    /**
     * Paid and cancel are handed to mPixView once, in onCreateView; the close button reads cancel
     * and stop at click time, so later changes reach only the close button.
     */
    private var onPaidClick: (() -> Unit)? = null
    private var onCancelClick: (() -> Unit)? = null
    private var onStopClick: (() -> Unit)? = null

    override fun onPixStateChanged(state: GlobalCashierPixState) {
        // A repeated state is ignored, and so is every update while the fragment is not showing as
        // a dialog; both views always receive the same state together.
        if (this.state != state && showsDialog) {
            this.state = state
            mPixView.updateState(state)
            mPixLoadingView.onPixStateChanged(state)
        }
    }

    override fun finish() {
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touches outside do not close the sheet; together with setCancelable(false) in
        // onViewCreated, the back key doesn't close it either, so only the close button or finish
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        // Full width and content height, pinned to the bottom with no decor padding, so the layout
        // looks like a bottom sheet.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.attributes?.windowAnimations = R.style.pix_dialog_style_animation
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView = inflater.inflate(R.layout.dialog_global_cashier_pix_copy, container, false) as? ViewGroup
        // The LayoutTransition animates child changes as the loading and code views switch.
        contentView?.layoutTransition = LayoutTransition()
        closeButton = contentView?.findViewById(R.id.iv_close_dialog)
        mPixLoadingView = GlobalCashierPixLoadingView2(context)
        contentView?.addView(mPixLoadingView.getView())
        mPixView = GlobalCashierPixCodeView2(context)
        contentView?.addView(mPixView.view)
        onPaidClick?.let(mPixView::setOnPaidClickListener)
        onCancelClick?.let(mPixView::setOnCancelClickListener)
        // While loading, closing runs the stop action; otherwise the cancel action
        closeButton?.setOnSingleClickListener {
            // For example, a close tap during Loading calls onStopClick; in any other state,
            // including null, it calls onCancelClick.
            when (state) {
                GlobalCashierPixState.Loading -> onStopClick?.invoke()
                else -> onCancelClick?.invoke()
            }
        }
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(false)
        onPixStateChanged(GlobalCashierPixState.Loading)
    }

    override fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, GlobalCashierPixCopyDialog::class.java.simpleName)
    }

    override fun showConfirmation(paidClick: () -> Unit, cancelClick: () -> Unit, stopClick: () -> Unit) {
        this.onPaidClick = paidClick
        this.onCancelClick = cancelClick
        this.onStopClick = stopClick
    }

}
