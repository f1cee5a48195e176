/*
 * Header and content holder for the main pay-method group. initView finds the header views and
 * hands the content LinearLayoutCompat to GroupBaseModule through setContainer. bindData runs the
 * base bind first, then paints the icon, title and divider from PayMethodGroupData. Status 0 gets
 * the enabled look, and any other status gets the disabled drawable, a faint icon and a lighter
 * divider. The view fields are filled only in initView, and until then the safe calls skip every
 * update.
 */
package com.didi.global.fintech.cashier.soda.v2.module.group

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.soda.R
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodGroupData
import com.didi.global.fintech.cashier.soda.v2.module.base.GroupBaseModule
import cashier.ui.CashierViewUtils

class MainGroupModule(activity: FragmentActivity, parentView: ViewGroup, layoutId: Int)
    : GroupBaseModule(activity, parentView, layoutId) {

    companion object {
        /**
         * Factory that fixes the main-group layout, so callers never pass a layout id.
         */
        fun create(activity: FragmentActivity, parentView: ViewGroup): MainGroupModule =
            MainGroupModule(activity, parentView, R.layout.gc_soda_pay_method_main_group_view)
    }

    private var icon: ImageView? = null
    private var divider: View? = null
    private var title: TextView? = null
    private var headerContainer: ViewGroup? = null

    override fun bindData(data: PayMethodGroupData, position: Int) {
        super.bindData(data, position)

        CashierViewUtils.loadImageOrHide(icon, data.logoUrl)
        CashierViewUtils.setHighlightText(title, data.title)

        // The title is enabled only when status is 0, so its state-dependent styling follows the
        // group status.
        title?.isEnabled = data.status == 0

        // An empty title hides the divider with INVISIBLE rather than GONE, so the divider keeps
        // its space and the header does not shift.
        divider?.visibility = if (TextUtils.isEmpty(data.title)) View.INVISIBLE else View.VISIBLE

        if (data.status == 0) {
            headerContainer?.setBackgroundResource(R.drawable.gc_soda_pay_method_group_header_bg_enable_v2)
            icon?.imageAlpha = 0xFF
            divider?.setBackgroundColor(Color.parseColor("#0B0B0D"))

        } else {
            headerContainer?.setBackgroundResource(R.drawable.gc_soda_pay_method_group_header_bg_disable_v2)
            // 0x26 is 38 of 255, about 15% opacity, used for the icon of a disabled group.
            icon?.imageAlpha = 0x26
            divider?.setBackgroundColor(Color.parseColor("#CACACC"))

        }
    }

    override fun initView() {
        headerContainer = getRootView().findViewById(R.id.pay_main_group_root_container)
        icon = getRootView().findViewById(R.id.pay_group_icon)
        divider = getRootView().findViewById(R.id.pay_group_divider)
        title = getRootView().findViewById(R.id.pay_group_title)
        setContainer(getRootView().findViewById<LinearLayoutCompat>(R.id.pay_group_content_container))
    }
}
