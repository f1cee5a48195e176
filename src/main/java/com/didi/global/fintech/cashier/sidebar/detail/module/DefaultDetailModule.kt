/*
 * Renders the generic payment method detail: a header of icon, title and description from
 * headerInfo, followed by one DetailItemModule row per detail item. initView must cache the views
 * from rootView before bindData fills them.
 */
package com.didi.global.fintech.cashier.sidebar.detail.module

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import cashier.ui.CashierViewUtils
import com.didi.global.fintech.cashier.sidebar.R
import com.didi.global.fintech.cashier.sidebar.detail.module.sub.DetailItemModule
import com.didi.global.fintech.cashier.sidebar.detail.resp.PayMethodDetailData
import com.didi.payment.base.ui.module.BizModule
import com.didi.payment.wallet_ui.text.WalletText

class DefaultDetailModule(
    private val activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int
) : BizModule<PayMethodDetailData>(
    activity, parentView, layoutId, activity, activity
) {

    private var iconView: ImageView? = null
    private var titleView: WalletText? = null
    private var descView: WalletText? = null
    private var contentContainer: LinearLayout? = null

    companion object {
        fun create(activity: FragmentActivity, parentView: ViewGroup): DefaultDetailModule {
            return DefaultDetailModule(
                activity,
                parentView,
                R.layout.gc_side_bar_pm_detail_default_view
            )
        }
    }

    override fun bindData(data: PayMethodDetailData, position: Int) {
        // Without headerInfo nothing is bound, not even the rows, so the views keep whatever an
        // earlier bind left.
        val info = data.defaultInfo ?: return
        CashierViewUtils.loadImageOrHide(iconView, info.iconUrl)
        CashierViewUtils.setTextOrHide(titleView, info.title)
        CashierViewUtils.setTextOrHide(descView, info.infoTip)

        contentContainer?.apply {
            // Clearing first keeps rows from an earlier bind from piling up; each new row module
            // gets this container as its parent.
            removeAllViews()
            data.detailItems?.forEach { item ->
                DetailItemModule.create(activity, this)
                    .bindData(item)
            }
        }
    }

    override fun initView() {
        iconView = rootView.findViewById(R.id.gc_cashier_channel_icon_view)
        titleView = rootView.findViewById(R.id.gc_cashier_channel_title_view)
        descView = rootView.findViewById(R.id.gc_cashier_channel_desc_view)
        // Shares its id with the card layout's container; if this layout lacks it, the field stays
        // null and rows are skipped.
        contentContainer = rootView.findViewById(R.id.gc_pm_detail_card_content_container_view)
    }
}
