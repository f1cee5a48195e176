/*
 * Renders the add-card row of the pay-method list. A factory inflates a fixed layout, and initView
 * caches the title, icon and label views and installs a row click handler. bindData then fills
 * those views from a PayMethodItemData. The bound item is stored so that the click handler, which
 * runs later, can report the click to CheckoutTracker and hand the item to the activity-scoped
 * CashierPayMethodVM.
 */
package com.didi.global.fintech.cashier.estimate.module.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cashier.paymethod.report.CheckoutTracker
import com.didi.global.fintech.cashier.estimate.CashierPayMethodVM
import com.didi.global.fintech.cashier.estimate.R
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData
import com.didi.global.fintech.cashier.estimate.model.ext.logoUrl
import com.didi.global.fintech.cashier.estimate.model.ext.title
import com.didi.global.fintech.cashier.estimate.module.base.bindItemLabels
import com.didi.payment.base.ui.module.BizModule
import com.didi.payment.wallet_ui.layout.FlowLayout
import cashier.ui.CashierViewUtils

/**
 * 添加卡行：独立于 ItemBaseModule，直接继承 BizModule
 */
internal class AddCardItemModule(
    activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int
) : BizModule<PayMethodItemData>(activity, parentView, layoutId, activity, activity) {

    companion object Factory {
        fun create(activity: FragmentActivity, parentView: ViewGroup): AddCardItemModule {
            return AddCardItemModule(activity, parentView, R.layout.gc_pay_method_item_view_addcard)
        }
    }

    /**
     * The view model comes from the activity's ViewModelProvider, so this row shares one
     * CashierPayMethodVM instance with everything else scoped to the same activity.
     */
    private val payMethodVM = ViewModelProvider(activity).get(CashierPayMethodVM::class.java)

    private lateinit var titleView: TextView
    private var iconView: ImageView? = null
    private lateinit var flowLayout: FlowLayout
    private var payMethodItem: PayMethodItemData? = null

    override fun initView() {
        titleView = rootView.findViewById(R.id.pay_item_title)
        flowLayout = rootView.findViewById(R.id.pay_item_labels_container)
        iconView = rootView.findViewById(R.id.pay_item_icon)
        rootView.setOnClickListener {
            // The item is read at click time, so a click before the first bindData does nothing,
            // and after a rebind every click uses the newest item.
            val data = payMethodItem ?: return@setOnClickListener
            CheckoutTracker.trackItemClick(data)
            payMethodVM.dispatchClickAction(data)
        }
    }

    override fun bindData(data: PayMethodItemData, location: Int) {
        payMethodItem = data

        // 标题
        CashierViewUtils.setTextOrHide(titleView, data.title)

        // Icon：null 时隐藏，空串时占位
        val iconUrl = data.logoUrl
        // A null URL collapses the icon with GONE, so it takes no space. An empty URL uses
        // INVISIBLE, so the icon still keeps its space in the layout. Any other URL is loaded
        // through loadImageOrHide.
        if (iconUrl == null) {
            iconView?.visibility = View.GONE
        } else if (iconUrl.isEmpty()) {
            iconView?.visibility = View.INVISIBLE
        } else {
            CashierViewUtils.loadImageOrHide(iconView, iconUrl)
        }

        // labels
        bindItemLabels(flowLayout, data)
    }
}
