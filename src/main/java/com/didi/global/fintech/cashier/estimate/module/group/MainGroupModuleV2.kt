/*
 * Binds the second variant of the headed payment-method group, following the same flow as the
 * first one. The factory supplies the V2 layout, and initView finds the header views and registers
 * the content container with the base module. bindData sets the icon, title and divider from the
 * group's header data, and then applies enabled or disabled styling. Only a status of 0 counts as
 * enabled, so a null status gets the disabled look.
 */
package com.didi.global.fintech.cashier.estimate.module.group

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.estimate.R
import com.didi.global.fintech.cashier.estimate.model.PayMethodGroupData
import com.didi.global.fintech.cashier.estimate.module.base.GroupBaseModule
import cashier.ui.CashierViewUtils

class MainGroupModuleV2(activity: FragmentActivity, parentView: ViewGroup, layoutId: Int) : GroupBaseModule(activity, parentView, layoutId) {

    companion object Factory {
        fun create(activity: FragmentActivity, parentView: ViewGroup): MainGroupModuleV2 {
            return MainGroupModuleV2(activity, parentView, R.layout.gc_pay_method_main_group_view_v2)
        }
    }

    private var headerContainer: ViewGroup? = null
    private var icon: ImageView? = null
    private var divider: View? = null
    private var title: TextView? = null

    override fun initView() {
        // headerContainer is bound to the group's root container, so the status background covers
        // the whole group and not only a header strip.
        headerContainer = (rootView.findViewById(R.id.pay_main_group_root_container))
        icon = (rootView.findViewById(R.id.pay_group_icon))
        divider = (rootView.findViewById(R.id.pay_group_divider))
        title = (rootView.findViewById(R.id.pay_group_title))
        // The ids looked up here must exist in the V2 layout, or the fields stay null and their
        // updates are skipped.
        setContainer(rootView.findViewById(R.id.pay_group_content_container))
    }

    override fun bindData(data: PayMethodGroupData, index: Int) {
        super.bindData(data, index)
        val groupHeaderData = data.groupCommonCfg?.groupHeaderData

        CashierViewUtils.loadImageOrHide(icon, groupHeaderData?.logoUrl)
        CashierViewUtils.setTextOrHide(title, groupHeaderData?.title)
        // A status other than 0 disables the title, and so does a null status from missing header
        // data.
        title?.isEnabled = groupHeaderData?.status == 0
        // The divider is hidden but keeps its space whenever the title is null or empty.
        divider?.visibility = when(TextUtils.isEmpty(groupHeaderData?.title)) {
            true -> View.INVISIBLE
            false -> View.VISIBLE
        }

        when (groupHeaderData?.status) {
            0 -> {
                // These backgrounds are the V2 drawables from this module's own resources.
                headerContainer?.setBackgroundResource(R.drawable.gc_pay_method_group_header_bg_enable_v2)
                icon?.imageAlpha = 255
                divider?.setBackgroundColor(Color.parseColor("#0B0B0D"))
            }
            else -> {
                headerContainer?.setBackgroundResource(R.drawable.gc_pay_method_group_header_bg_disable_v2)
                icon?.imageAlpha = 38
                divider?.setBackgroundColor(Color.parseColor("#CACACC"))
            }
        }
    }
}
