/*
 * Binds a payment-method group that shows a header above its content area. The companion factory
 * builds the module with the main group layout, initView finds the header views and registers the
 * content container, and bindData fills and styles the header from the group's header data. The
 * header fields are nullable and only used through safe calls, so a view missing from the layout
 * is skipped. A status of 0 selects the enabled look, and any other value selects the disabled
 * look, including a missing header.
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
import com.didi.global.fintech.cashier.ui.R as UiR
import cashier.ui.CashierViewUtils

class MainGroupModule(activity: FragmentActivity, parentView: ViewGroup, layoutId: Int) : GroupBaseModule(activity, parentView, layoutId) {

    /**
     * Ties the class to its layout, so every id looked up in initView must exist in that layout.
     */
    companion object Factory {
        fun create(activity: FragmentActivity, parentView: ViewGroup): MainGroupModule {
            return MainGroupModule(activity, parentView, R.layout.gc_pay_method_main_group_view)
        }
    }

    private var headerContainer: ViewGroup? = null
    private var icon: ImageView? = null
    private var divider: View? = null
    private var title: TextView? = null

    override fun initView() {
        headerContainer = (rootView.findViewById(R.id.pay_group_header_container))
        icon = (rootView.findViewById(R.id.pay_group_icon))
        divider = (rootView.findViewById(R.id.pay_group_divider))
        title = (rootView.findViewById(R.id.pay_group_title))
        // Hands the content area to the base module, apart from the header views kept in these
        // fields.
        setContainer(rootView.findViewById(R.id.pay_group_content_container))
    }

    override fun bindData(data: PayMethodGroupData, index: Int) {
        // The base binding runs before the header is filled and styled.
        super.bindData(data, index)
        val groupHeaderData = data.groupCommonCfg?.groupHeaderData

        CashierViewUtils.loadImageOrHide(icon, groupHeaderData?.logoUrl)
        CashierViewUtils.setTextOrHide(title, groupHeaderData?.title)
        // A null status or missing header data is not equal to 0, so the title is disabled too.
        title?.isEnabled = groupHeaderData?.status == 0
        // INVISIBLE keeps the divider's space in the layout when the title is null or empty, while
        // GONE would remove it.
        divider?.visibility = when(TextUtils.isEmpty(groupHeaderData?.title)) {
            true -> View.INVISIBLE
            false -> View.VISIBLE
        }

        when (groupHeaderData?.status) {
            0 -> {
                headerContainer?.setBackgroundResource(UiR.drawable.gc_pay_method_group_header_bg_enable)
                // The icon is drawn at full alpha 255 here, against 38 in the disabled branch.
                icon?.imageAlpha = 255
                divider?.setBackgroundColor(Color.parseColor("#0B0B0D"))
            }
            else -> {
                headerContainer?.setBackgroundResource(UiR.drawable.gc_pay_method_group_header_bg_disable)
                icon?.imageAlpha = 38
                divider?.setBackgroundColor(Color.parseColor("#CACACC"))
            }
        }
    }
}
