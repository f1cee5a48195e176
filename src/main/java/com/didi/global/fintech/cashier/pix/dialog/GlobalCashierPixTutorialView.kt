/*
 * Shows a full-screen Pix tutorial dialog whose back and acknowledge buttons each report their own
 * code to the optional callback and then close it. The companion show builds the dialog and
 * attaches it to the activity's fragment manager. The base dialog inflates the view from layout
 * and then calls initView to wire the buttons.
 */
package com.didi.global.fintech.cashier.pix.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseAlertDialog
import com.didi.global.fintech.cashier.lib.ui.kts.click
import com.didi.global.fintech.cashier.pix.R
import com.didi.global.fintech.cashier.ui.R.style

class GlobalCashierPixTutorialView(private val callback: ((Int) -> Unit)? = null) : GlobalCashierBaseAlertDialog() {

    companion object {
        fun show(activity: FragmentActivity, callback: ((Int) -> Unit)?) {
            val dialog = GlobalCashierPixTutorialView(callback)
            // The class simple name is used as the fragment tag, so every instance shares one tag.
            dialog.show(activity.supportFragmentManager,GlobalCashierPixTutorialView::class.java.simpleName)
        }
    }

    lateinit var btnKnown: View// 点击我知道了的按钮
    lateinit var btnBack: View

    override fun getTheme(): Int {
        return style.full_screen_dialog
    }

    /**
     * Builds a plain Dialog using the full-screen theme returned by getTheme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme)
    }

    override fun initData() { }

    override fun initView(v: View) {
        btnKnown = v.findViewById(R.id.btn_known)
        btnBack = v.findViewById(R.id.iv_back)
        btnBack.click {
            // 点击返回
            callback?.invoke(1)
            // The callback runs before closing; dismissAllowingStateLoss avoids an exception if
            // the activity state is already saved.
            dismissAllowingStateLoss()
        }
        btnKnown.click {
            // 点击我知道了
            callback?.invoke(2)
            dismissAllowingStateLoss()
        }
    }

    override fun layout(): Int {
        return R.layout.global_cashier_turto_view
    }

    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        activity?.windowManager?.let {
            it.defaultDisplay?.getMetrics(metrics)
        }
        // Forces the window to fill the whole screen in both directions rather than wrapping its
        // content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

}
