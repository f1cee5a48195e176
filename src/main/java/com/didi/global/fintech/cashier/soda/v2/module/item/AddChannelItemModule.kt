/*
 * Row module for the add-channel entry in the pay-method list. initView caches the row's views and
 * sets a click listener on the root. bindData stores the item and fills the icon, title and
 * subtitle, then uses the shared helpers for discount tags and card-brand logos. A click passes
 * the last bound item to SodaPayMethodVM.
 */
package com.didi.global.fintech.cashier.soda.v2.module.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.didi.global.fintech.cashier.soda.R
import com.didi.global.fintech.cashier.soda.v2.SodaPayMethodVM
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import com.didi.global.fintech.cashier.soda.v2.module.base.fillLabels
import com.didi.global.fintech.cashier.soda.v2.module.base.fillLogos
import cashier.ui.CashierViewUtils
import com.didi.payment.base.module.BizModule
import com.didi.payment.wallet_ui.layout.FlowLayout

class AddChannelItemModule(
    activity: androidx.fragment.app.FragmentActivity, parentView: ViewGroup, layoutId: Int
) : BizModule<PayMethodItemData>(
    activity, parentView, layoutId, activity, activity
) {
    companion object {
        fun create(activity: FragmentActivity, parentView: ViewGroup): AddChannelItemModule =
            AddChannelItemModule(activity, parentView, R.layout.gc_soda_pay_method_item_view_addcard)
    }

    private var icon: ImageView? = null
    private var title: TextView? = null
    private var subtitle: TextView? = null
    private var labelsContainer: FlowLayout? = null
    private var logosContainer: FlowLayout? = null

    private var payMethodData: PayMethodItemData? = null

    /**
     * ViewModelProvider(activity) scopes the ViewModel to the activity, so every module built on
     * the same activity shares one SodaPayMethodVM instance.
     */
    private val viewModel: SodaPayMethodVM =
        ViewModelProvider(activity).get(SodaPayMethodVM::class.java)

    override fun bindData(data: PayMethodItemData, position: Int) {
        // The item is kept so the click handler reports the item currently shown, and each new
        // bind replaces it.
        this.payMethodData = data
        CashierViewUtils.loadImage(icon, data.iconUrl, 4)
        CashierViewUtils.setHighlightText(title, data.title)
        CashierViewUtils.setHighlightText(subtitle, data.subTitle)

        fillLabels(labelsContainer, data)
        fillLogos(logosContainer, data)
    }

    override fun initView() {
        icon = getRootView().findViewById(R.id.pay_item_icon)
        title = getRootView().findViewById(R.id.pay_item_title)
        subtitle = getRootView().findViewById(R.id.pay_item_subtitle)
        labelsContainer = getRootView().findViewById(R.id.pay_item_labels_container)
        logosContainer = getRootView().findViewById(R.id.pay_item_logos_container)

        getRootView().setOnClickListener { onRootClick(it) }
    }

    /**
     * This row observes nothing from the ViewModel; it only sends clicks to it.
     */
    override fun subscribeUi() {

    }

    private fun onRootClick(view: View) {
        // A click before the first bindData finds no stored item and does nothing.
        val payMethod = payMethodData ?: return

        viewModel.onItemClick(payMethod)
    }
}
