/*
 * Turns a dialog fragment into a full-width drawer anchored to the bottom of the screen. It has a
 * transparent background, no title, no padding and its own window animations. Subclasses supply a
 * layout, which is inflated with a themed context, and then initView and initData run in that
 * order.
 */
package com.didi.global.fintech.cashier.lib.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import cashier.theme.ThemeManager

abstract class GlobalCashierBaseDrawer : GlobalCashierBaseDialogFragment() {

    var themeContext: Context? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.window?.setWindowAnimations(R.style.drawer_anim_style)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // themeContext must be set before the view is created to take effect; when it is null,
        // ThemeManager wraps the fragment's context.
        return LayoutInflater.from(context).cloneInContext(themeContext
                ?: ThemeManager.wrapContext(requireContext()))
            .inflate(layout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        // Together with setCanceledOnTouchOutside(false), this stops back presses and outside taps
        // from dismissing the drawer.
        isCancelable = false
    }

    abstract fun initView(view: View)

    abstract fun initData()

    abstract fun layout(): Int
}
