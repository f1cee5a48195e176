/*
 * Base of the membership centre dialogs (alert, loading): the view comes from the subclass's
 * layout(), is handed to initView once inflated, and initData then fills it. The window style is
 * the subclass's getTheme().
 */
package com.didi.global.fintech.membership.ui.dialog.center

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.fintech.membership.ui.dialog.MembershipBaseDialogFragment

abstract class MembershipBaseAlertDialog : MembershipBaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layout(), container, false)
        initView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }
}
