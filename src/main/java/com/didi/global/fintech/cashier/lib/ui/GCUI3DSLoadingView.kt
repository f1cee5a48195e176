/*
 * Shows a centered loading dialog with a frame animation and keeps a showing flag, so repeated
 * show calls add it only once. The flag is set in show and cleared on dismiss, state-loss dismiss
 * and destroy, so the dialog can be shown again afterwards.
 */
package com.didi.global.fintech.cashier.lib.ui

import android.graphics.drawable.AnimationDrawable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import cashier.ui.DensityUtil

class GCUI3DSLoadingView : GlobalCashierBaseAlertDialog() {
    private lateinit var loadingImage: ImageView
    private var showing = false

    override fun dismiss() {
        showing = false
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        showing = false
        super.dismissAllowingStateLoss()
    }

    override fun getTheme(): Int {
        return R.style.global_cashier_center_dialog
    }

    /**
     * Relies on initView having run first, or the lateinit loadingImage throws. The cast needs the
     * drawable resource to be an animation list.
     */
    override fun initData() {
        loadingImage.setImageResource(R.drawable.global_cashier_loading_anim)
        val drawable = loadingImage.drawable
        (drawable as AnimationDrawable).start()
    }

    override fun initView(view: View) {
        loadingImage = view.findViewById(R.id.cashier_3ds_loading_view_iv_loading)
    }

    override fun layout(): Int {
        return R.layout.g_c_ui_3ds_loading_view
    }

    override fun onDestroy() {
        showing = false
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Height is 115dp in pixels while a context is attached, otherwise wrap content; width
        // always wraps.
        val dialogHeight = context?.run {
            DensityUtil.dpToPx(requireContext(), 115f)
        }?:ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, dialogHeight)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // ignore repeated show calls while already showing
        if (showing) {
            return
        }
        showing = true
        super.show(manager, tag)
    }

    fun show(manager: FragmentManager) {
        show(manager, "3ds_loading")
    }
}
