/*
 * Builds a payment-method group that has no header. The factory supplies the other-group layout,
 * and initView only registers that layout's container with the base module.
 */
package com.didi.global.fintech.cashier.estimate.module.group

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.estimate.R
import com.didi.global.fintech.cashier.estimate.module.base.GroupBaseModule

class OtherGroupModule(activity: FragmentActivity, parentView: ViewGroup, layoutId: Int) : GroupBaseModule(activity, parentView, layoutId) {

    companion object Factory {
        fun create(activity: FragmentActivity, parentView: ViewGroup): OtherGroupModule {
            return OtherGroupModule(activity, parentView, R.layout.gc_pay_method_other_group_view)
        }
    }

    override fun initView() {
        // This container id differs from the one the main group modules use, so this layout must
        // define it.
        setContainer(rootView.findViewById(R.id.paysel_v2_group_container))
    }

}
