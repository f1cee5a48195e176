/*
 * Base of the membership bottom drawers: like the centre dialogs, the view comes from the
 * subclass's layout(), is handed to initView once inflated, and initData then fills it; the window
 * spans the screen width at the bottom.
 */
package com.didi.global.fintech.membership.ui.dialog.drawer

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.fintech.membership.ui.dialog.MembershipBaseDialogFragment

abstract class MembershipBaseDrawer : MembershipBaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layout(), container, false)
        initView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
