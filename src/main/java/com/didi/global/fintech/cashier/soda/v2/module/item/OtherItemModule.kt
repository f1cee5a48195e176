/*
 * Renders the catch-all pay-method row, which adds a flow of payment logos to the base item.
 * initView finds the logo container once. Each bindData call then hands it to
 * PayMethodItemBinder.fillLogos with the row data, and updateEnabledState passes the row's enabled
 * flag on to it.
 */
package com.didi.global.fintech.cashier.soda.v2.module.item

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cashier.paymethod2.getClkAction
import com.didi.global.fintech.cashier.estimate.base.SodaClkAction
import com.didi.global.fintech.cashier.soda.R
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import com.didi.global.fintech.cashier.soda.v2.module.base.ItemBaseModule
import com.didi.global.fintech.cashier.soda.v2.module.base.PayMethodItemBinder
import com.didi.payment.wallet_ui.layout.FlowLayout

/**
 * 其他支付方式 Item
 */
class OtherItemModule(
    activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int
) : ItemBaseModule(activity, parentView, layoutId) {

    companion object Factory {
        /** 创建模块 */
        fun create(activity: FragmentActivity, parentView: ViewGroup): OtherItemModule {
            return OtherItemModule(activity, parentView, R.layout.gc_soda_pay_method_item_view_other)
        }
    }

    // 其他付款 logo
    private var logosContainer: FlowLayout? = null


    override fun initView() {
        super.initView()
        logosContainer = rootView.findViewById(R.id.pay_item_logos_container)
    }

    override fun bindData(data: PayMethodItemData, position: Int) {
        super.bindData(data, position)
        PayMethodItemBinder.fillLogos(logosContainer, data)
    }

    /** 更新禁用样式 */
    override fun updateEnabledState(enabled: Boolean) {
        super.updateEnabledState(enabled)
        // Passes the row's enabled flag to the logo container as well.
        logosContainer?.setEnabled(enabled)
    }

    /**
     * 根据点击行为切换右侧视图
     */
    override fun bindExtraInfo(data: PayMethodItemData) {
        // Only ARROW shows the arrow container; SELECT and every other action fall back to the
        // radio, so the last two branches give the same result.
        if (data.getClkAction() == SodaClkAction.ARROW) {
            radio?.visibility = View.GONE
            arrowContainer?.visibility = View.VISIBLE
        } else if (data.getClkAction() == SodaClkAction.SELECT) {
            radio?.visibility = View.VISIBLE
            arrowContainer?.visibility = View.GONE
        } else {
            radio?.visibility = View.VISIBLE
            arrowContainer?.visibility = View.GONE
        }
    }

    /**
     * Nothing is observed; the row changes only when it is bound.
     */
    override fun subscribeUi() {}

}
