/*
 * The main group of the pay-method select page (a channel config naming its channels): all its
 * rows are shown, with no "show more" entry.
 */
package com.didi.sdk.global.sign.payselect.module

import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.payment.R
import paymodel.ChannelConfig

class MainGroupModule(activity: FragmentActivity, parentView: ViewGroup, layoutId: Int)
    : GroupBaseModule(activity, parentView, layoutId) {

    companion object Factory {
        fun create(activity: FragmentActivity, parentView: ViewGroup): MainGroupModule {
            return MainGroupModule(activity, parentView, R.layout.payment_paysel_main_group_view)
        }
    }

    /**
     * Set in initView, so initView must run before bindData or expandItems touch the container.
     */
    private lateinit var llContainer: LinearLayoutCompat
    private var groupData: ChannelConfig? = null

    override fun initView() {
        llContainer = rootView.findViewById(R.id.paysel_main_items_container)
    }

    /**
     * The type argument is unused, and each bind always shows the full list.
     */
    override fun bindData(data: ChannelConfig, type: Int) {
        groupData = data
        expandItems(true)
    }

    /**
     * isExpand is ignored. Each call removes all views and clears the tracked rows first, so a
     * repeated bind never doubles them.
     */
    override fun expandItems(isExpand: Boolean) {
        llContainer.removeAllViews()
        getItems().clear()
        groupData?.itemList?.forEach {
            val module = GroupModuleManager.createModule(getActivity(), llContainer, it)
            module.bindData(it)
            // Only rows that implement PayItemCallback are tracked for the group's selection and
            // reset. An AddCardItemModule row is shown but not tracked.
            if (module is PayItemCallback) {
                getItems().add(module)
            }
        }
    }
}
