/*
 * Full-screen retry dialog with a single button that runs an optional onRetry callback and then
 * closes the dialog. layout() names the retry layout, and initView finds the button in it and
 * wires the click. onStart stretches the dialog window to fill the screen.
 */
package com.didi.global.fintech.cashier.ui.widget

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseAlertDialog
import com.didi.global.fintech.cashier.ui.R

class GlobalCashierRetryView(private val onRetry: (()->Unit)? = null): GlobalCashierBaseAlertDialog() {

    /**
     * Assigned only in initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btnRetry : TextView

    override fun getTheme(): Int =  R.style.full_screen_dialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), getTheme())
    }
    /**
     * The window is resized here because it exists by onStart, and MATCH_PARENT in both directions
     * makes the dialog cover the screen.
     */
    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun initData() {
    }
    companion object {}

    override fun layout(): Int = R.layout.global_cashier_retry_view

    override fun initView(itemView: View) {
        btnRetry = itemView.findViewById(R.id.btn_retry)
        btnRetry.setOnClickListener {
            // The callback runs before the dismiss call. With a null onRetry a tap only dismisses.
            // dismissAllowingStateLoss still dismisses after the host has saved its state.
            onRetry?.invoke()
            dismissAllowingStateLoss()
        }
    }
}
