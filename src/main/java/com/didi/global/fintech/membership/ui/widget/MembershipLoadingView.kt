/*
 * Shows a small centered dialog containing an animated loading image. The isShowing flag makes
 * repeated show calls no-ops until a dismiss or destroy path clears it. initView binds the image
 * view, initData starts the frame animation on it, and onStart sizes the window to 115 dp square
 * whenever an activity is attached.
 */
package com.didi.global.fintech.membership.ui.widget

import android.graphics.drawable.AnimationDrawable
import android.util.DisplayMetrics
import android.widget.ImageView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.ui.dialog.center.MembershipBaseAlertDialog
import com.didi.global.fintech.membership.utils.dpToPx

class MembershipLoadingView(private val isCancelable: Boolean = true) : MembershipBaseAlertDialog() {
    companion object

    /**
     * Set only by show and cleared by both dismiss variants and by onDestroy, so a dialog that was
     * closed can be shown again.
     */
    private var isShowing = false
    lateinit var loadingImage: ImageView

    override fun layout(): Int {
        return R.layout.membership_loading_view
    }

    override fun getTheme(): Int {
        return R.style.membership_center_dialog
    }

    override fun initView(view: View) {
        loadingImage = view.findViewById(R.id.membership_sdk_loading_view_iv_loading)
    }

    /**
     * Reads loadingImage, so it must run after initView has assigned it.
     */
    override fun initData() {
        loadingImage.setImageResource(R.drawable.membership_loading_anim)
        (loadingImage.drawable as AnimationDrawable?)?.start()
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Falls back to WRAP_CONTENT for both dimensions when no activity is attached.
        dialog?.window?.setLayout(
            activity?.dpToPx(115) ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            activity?.dpToPx(115) ?: ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun dismiss() {
        isShowing = false
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        isShowing = false
        super.dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        isShowing = false
        super.onDestroy()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A second call while the flag is still set is ignored. This prevents stacking duplicate
        // dialogs.
        if (isShowing) return
        isShowing = true
        super.show(manager, tag)
    }
}
