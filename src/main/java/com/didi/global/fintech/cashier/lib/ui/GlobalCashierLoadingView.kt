/*
 * Shows a fixed-size, unanimated loading dialog with a brand logo that depends on the theme and a
 * looping frame animation. The showing flag makes repeated show calls do nothing while a dialog is
 * up. It is set before the fragment is shown and cleared by either dismiss path and by onDestroy.
 * showWithTimeout also posts a delayed dismissal on the main thread.
 */
package com.didi.global.fintech.cashier.lib.ui

import android.app.Dialog
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import cashier.theme.ThemeManager
import com.garvidor.didi.util.DensityUtils as DensityUtil
import cashier.ui.UiThread2
import com.didi.global.fintech.cashier.lib.ui.theme.ThemeEnum

class GlobalCashierLoadingView(private val showLogo: Boolean = true) :
    GlobalCashierBaseAlertDialog() {

    private lateinit var logoImage: ImageView
    private lateinit var loadingImage: ImageView

    /**
     * While true, both show methods return early, so a second call never adds another dialog.
     */
    private var showing = false

    /**
     * Counts show calls, so a delayed dismissal only closes the dialog shown by its own call.
     */
    private var showGeneration = 0

    override fun layout(): Int {
        return R.layout.global_cashier_loading_view
    }

    override fun getTheme(): Int {
        return R.style.global_cashier_center_dialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Setting windowAnimations to 0 turns off the window's enter and exit animation, so the
        // spinner appears and disappears at once.
        dialog.window?.attributes?.windowAnimations = 0
        return dialog
    }

    override fun onStart() {
        super.onStart()

        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay
            ?.getMetrics(dm)
        // Sets the window to a 115dp square. This happens in onStart, where the dialog window
        // exists, and it replaces the theme's default size.
        dialog?.window?.setLayout(
            DensityUtil.dp2px(requireContext(), 115f),
            DensityUtil.dp2px(requireContext(), 115f),
        )
    }

    override fun onDestroy() {
        showing = false
        super.onDestroy()
    }

    override fun initView(view: View) {
        logoImage = view.findViewById(R.id.merchant_sdk_loading_view_iv_title)
        loadingImage = view.findViewById(R.id.merchant_sdk_loading_view_iv_loading)
    }

    override fun initData() {
        // A false showLogo hides the logo. Otherwise the global theme is checked first, then the
        // 99 driver theme, and any other theme uses the default 99 logo.
        if (!showLogo) {
            logoImage.visibility = View.GONE
        } else if (ThemeManager.theme.global()) {
            logoImage.setImageResource(R.drawable.global_cashier_loading_global_brand_ic)
        } else if (ThemeManager.theme == ThemeEnum.THEME_99_DRIVER) {
            logoImage.setImageResource(R.drawable.global_cashier_loading_conta_99_brand_ic)
        } else {
            logoImage.setImageResource(R.drawable.global_cashier_loading_99_brand_ic)
        }
        loadingImage.setImageResource(R.drawable.global_cashier_loading_anim)
        (loadingImage.drawable as AnimationDrawable).start()
    }

    fun showWithTimeout(delayMillis: Long, manager: FragmentManager, tag: String?) {
        if (showing) {
            return
        }
        showing = true
        val generation = ++showGeneration
        // The dismissal is posted before the dialog is shown and runs after delayMillis on the
        // main thread; for example, 3000 closes it after three seconds.
        UiThread2.postOnMainDelayed({
            if (generation == showGeneration) {
                dismissAllowingStateLoss()
            }
        }, delayMillis)
        super.show(manager, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (showing) {
            return
        }
        showing = true
        showGeneration++
        super.show(manager, tag)
    }

    override fun dismiss() {
        showing = false
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        showing = false
        super.dismissAllowingStateLoss()
    }

    companion object Factory {
        /**
         * Forwards toLogo as showLogo, so create() with no argument shows the brand logo.
         */
        fun create(toLogo: Boolean = true): GlobalCashierLoadingView {
            return GlobalCashierLoadingView(toLogo)
        }
    }
}
