/*
 * A see-through dialog that covers the activity while something loads: it holds a spinning
 * WalletLoadingProgressBar at the given gravity (moved by marginWithGravity from that edge), or
 * nothing at all when showProgressBar is false, in which case it only blocks input. Back and
 * outside touches close it only when allowed.
 */
package com.didi.payment.wallet_ui.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

class WalletLoadingDialog(
    context: Context,
    private val progressBarGravity: Int = Gravity.CENTER,
    private val marginWithGravity: Float = 0f,
    cancelOnBack: Boolean = false,
    cancelOnTouchOutside: Boolean = false,
    private val showProgressBar: Boolean = true
) : Dialog(context) {

    init {
        setCancelable(cancelOnBack)
        setCanceledOnTouchOutside(cancelOnTouchOutside)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(context)
        if (showProgressBar) {
            val bar = WalletLoadingProgressBar(context)
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                progressBarGravity or Gravity.CENTER_HORIZONTAL
            )
            val margin = marginWithGravity.toInt()
            if ((progressBarGravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                params.bottomMargin = margin
            } else {
                params.topMargin = margin
            }
            root.addView(bar, params)
            bar.start()
        }
        setContentView(root)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setDimAmount(0f)
        }
    }

    companion object {
        /** Blocks input without showing anything. */
        @JvmStatic
        fun createEmpty(context: Context): WalletLoadingDialog =
            WalletLoadingDialog(context, showProgressBar = false)

        /** Shows the spinner at the top of the screen. */
        @JvmStatic
        fun createTop(context: Context): WalletLoadingDialog =
            WalletLoadingDialog(context, Gravity.TOP)
    }
}
