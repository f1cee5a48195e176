/*
 * The default pay-method row, used for any channel id that GroupModuleManager.createModule does
 * not match. It shares its layout with SofiItemModule. After the base binding it only swaps the
 * trailing icon according to the item's style.
 */
package com.didi.sdk.global.sign.payselect.module

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo
import com.didi.sdk.global.util.ThemeUtils
import com.didi.sdk.payment.R

class ThirdItemModule(
    activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int
) : ItemBaseModule(activity, parentView, layoutId) {

    companion object {
        fun create(activity: FragmentActivity, parentView: ViewGroup): ThirdItemModule =
            ThirdItemModule(activity, parentView, R.layout.payment_paysel_third_item_view)
    }

    override fun bindData(data: PayMethodItemInfo, position: Int) {
        super.bindData(data, position)
        updateCheckIcon(data)
    }

    private fun updateCheckIcon(item: PayMethodItemInfo) {
        // Style 1 shows a selectable check selector, with the 99 variant when that theme is
        // active. Any other style, such as 0 or 2, shows a right arrow.
        if (item.style == 1) {
            val iconRes = if (ThemeUtils.isDidi99Theme(context))
                R.drawable.one_payment_99_paymethod_check_selector
            else
                R.drawable.one_payment_global_paymethod_check_selector
            iconView?.setImageResource(iconRes)
        } else {
            iconView?.setImageResource(R.drawable.one_payment_global_check_right_arrow)
        }
    }
}
