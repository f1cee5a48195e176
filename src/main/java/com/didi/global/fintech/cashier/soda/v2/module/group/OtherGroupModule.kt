/*
 * Group module for the other pay-method group, which has no header to bind. It inflates its own
 * layout and only registers its content LinearLayoutCompat with GroupBaseModule through
 * setContainer, leaving all binding to the base class.
 */
package com.didi.global.fintech.cashier.soda.v2.module.group

import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.soda.R
import com.didi.global.fintech.cashier.soda.v2.module.base.GroupBaseModule

class OtherGroupModule(activity: FragmentActivity, parentView: ViewGroup, layoutId: Int)
    : GroupBaseModule(activity, parentView, layoutId) {

    companion object {
        fun create(activity: FragmentActivity, parentView: ViewGroup): OtherGroupModule =
            OtherGroupModule(activity, parentView, R.layout.gc_soda_pay_method_other_group_view)
    }

    override fun initView() {
        setContainer(getRootView().findViewById<LinearLayoutCompat>(R.id.paysel_v2_group_container))
    }
}
