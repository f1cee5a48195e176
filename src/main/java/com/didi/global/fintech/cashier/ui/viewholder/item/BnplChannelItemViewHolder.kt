/*
 * Renders one buy-now-pay-later payment channel row: its name, subheading, quota text, tags and
 * check state, plus an optional installment section. When installment data is present, each bind
 * rebuilds two horizontal lists, one of plan names and one of the chosen plan's details, then
 * picks a default plan to show. Clicks on an unselected plan or detail only invoke the data's
 * detailCallback; the holder never changes selection flags itself. initViews must run before
 * bindData, because every view field is lateinit.
 */
package com.didi.global.fintech.cashier.ui.viewholder.item

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.cashier.lib.ui.kts.setTextValue
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.viewholder.adapter.InstallmentCycleDetailAdapter
import com.didi.global.fintech.cashier.ui.viewholder.adapter.InstallmentCycleNameAdapter
import com.didi.global.fintech.cashier.ui.viewholder.item.PaymentCycleInstallmentVo.InstallmentPlanVo
import com.didi.global.fintech.cashier.ui.viewholder.item.PaymentCycleInstallmentVo.InstallmentPlanVo.InstallmentDetail
import com.didi.global.fintech.cashier.ui.widget.LabelsView

/**
 * Bnpl sub channel item view holder
 */
class BnplChannelItemViewHolder(
    context: Context,
    parent: ViewGroup,
    callback: ((ChannelItemViewHolderData) -> Unit)? = null
) : GlobalCashierBaseItemViewHolder(context, parent, callback) {

    /**
     * Assigned in initViews; reading any of these before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvChannelName: TextView
    lateinit var tvChannelSubName: TextView
    lateinit var tvCardQuotaName: TextView
    lateinit var labelsView: LabelsView
    lateinit var cb: CheckBox

    /*分期信息布局*/
    lateinit var plansInfoLayout: LinearLayout
    lateinit var cycleNameRCV: RecyclerView
    lateinit var installmentDetailRCV: RecyclerView
    lateinit var cycleContainer: LinearLayout
    lateinit var firstRepaymentTV: TextView

    lateinit var installmentCycleDetailAdapter: InstallmentCycleDetailAdapter
    lateinit var installmentCycleNameAdapter: InstallmentCycleNameAdapter

    override fun initViews() {
        super.initViews()
        // Only the name, subheading, quota and checkbox views are passed to registerItemView; the
        // label and installment views are not.
        tvChannelName = findView<TextView>(R.id.tv_channel_name).also { registerItemView(it) }
        tvChannelSubName = findView<TextView>(R.id.tv_sub_head_display).also { registerItemView(it) }
        tvCardQuotaName = findView<TextView>(R.id.tv_card_quota_display).also { registerItemView(it) }
        cb = findView<CheckBox>(R.id.cb_status).also { registerItemView(it) }
        labelsView = findView(R.id.channel_label_view)

        cycleContainer = findView(R.id.cycle_container)
        cycleNameRCV = findView(R.id.cycle_name_rcv)
        installmentDetailRCV = findView(R.id.installment_detail_rcv)
        plansInfoLayout = findView(R.id.installment_plan_layout)
        firstRepaymentTV = findView(R.id.tv_first_repayment)
    }

    override fun bindData(viewHolderData: ChannelItemViewHolderData) {
        super.bindData(viewHolderData)

        cb.isVisible = viewHolderData.operation == ChannelItemViewHolderData.Operation.OPERATION_CHECK

        viewHolderData.payment?.let { payment ->
            tvChannelName.setTextValue(payment.display)
            tvChannelSubName.setTextValue(payment.subheadDisplay)
            tvCardQuotaName.setTextValue(payment.cardQuota?.display)
            setLabels(labelsView, payment.tags)
        }

        cb.isChecked = viewHolderData.checked

        viewHolderData.installmentVo?.let { vo ->
            val hasData = !vo.installmentPlans.isNullOrEmpty()
            cycleContainer.isVisible = hasData

            // 初始化分期周期列表
            installmentCycleDetailAdapter = InstallmentCycleDetailAdapter { periodType, salesDisplay, item ->
                handleInstallmentDetailSelect(viewHolderData, periodType, salesDisplay, item)
            }
            // A span count of 1 with HORIZONTAL orientation gives a single row that scrolls
            // sideways.
            installmentDetailRCV.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
            installmentDetailRCV.adapter = installmentCycleDetailAdapter

            // 初始化分期方案列表
            installmentCycleNameAdapter = InstallmentCycleNameAdapter { item ->
                handleInstallmentPlansSelect(viewHolderData, item)
            }
            cycleNameRCV.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
            cycleNameRCV.adapter = installmentCycleNameAdapter
            // toMutableList hands the adapter a new list; a null plan list passes null.
            installmentCycleNameAdapter.updateData(vo.installmentPlans?.toMutableList())

            // 默认选中已选的分期方案，没有则选第一个
            selectedDefaultInstallmentPlan(vo.installmentPlans)
            firstRepaymentTV.isVisible = hasData

            plansInfoLayout.isVisible = hasData
        } ?: run {
            // Without installment data the first-repayment text is hidden along with the plan
            // views.
            firstRepaymentTV.isVisible = false
            cycleContainer.isVisible = false
            plansInfoLayout.isVisible = false
        }
    }

    /**
     * 分期详情列表项点击
     */
    private fun handleInstallmentDetailSelect(
        viewHolderData: ChannelItemViewHolderData,
        planType: String,
        installmentDisplay: String,
        item: InstallmentDetail
    ) {
        // A click on the detail that is already selected is ignored.
        if (!item.isSelected()) {
            viewHolderData.detailCallback?.invoke(planType, installmentDisplay, item)
        }
    }

    /**
     * 分期方案列表项点击
     */
    private fun handleInstallmentPlansSelect(
        viewHolderData: ChannelItemViewHolderData,
        item: InstallmentPlanVo
    ) {
        if (!item.isSelected()) {
            // Prefers the detail flagged selected == true, else the first one, else null when the
            // list is null or empty. For details [A(false), B(true)], B is sent.
            val selected = item.installmentDetails?.firstOrNull { it.selected == true }
                ?: item.installmentDetails?.firstOrNull()
            viewHolderData.detailCallback?.invoke(item.periodType, item.text, selected)
        }
    }

    /**
     * 设置默认选中的分期方案
     */
    private fun selectedDefaultInstallmentPlan(plans: List<InstallmentPlanVo>?) {
        var hasSelected = false
        // Only the first plan flagged selected == true is used; any later flagged plans are
        // ignored.
        plans?.firstOrNull { it.selected == true }?.let {
            installmentCycleDetailAdapter.updateData(it)
            hasSelected = true
            firstRepaymentTV.setTextValue(it.installmentDetails?.firstOrNull()?.firstRepaymentDetail)
            val selectedPair = it.installmentDetails?.withIndex()?.let { wrapList ->
                wrapList.firstOrNull { item -> item.value.selected == true }
                    ?: wrapList.firstOrNull()
            }
            selectedPair?.let { pair ->
                val index = pair.index.takeIf { i -> i >= 2 } ?: 0
                installmentDetailRCV.scrollToPosition(index)

                val selected = pair.value
                firstRepaymentTV.setTextValue(selected.firstRepaymentDetail)
                hasSelected = true
            }
        }

        if (!hasSelected) {
            // Fallback: shows the first plan and the first-repayment text of its first detail, or
            // null when it has no details.
            plans?.firstOrNull()?.let { plan ->
                val selected = plan.installmentDetails?.firstOrNull()
                // 没有选中的分期方案，默认选中第一个分期方案的第一项
                installmentCycleDetailAdapter.updateData(plan)
                firstRepaymentTV.setTextValue(selected?.firstRepaymentDetail)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_bnpl_channel_item

    override fun getViewType(): ViewType = ViewType.Bnpl

    companion object Creator {

        /**
         * Forwards its arguments unchanged to the constructor; the callback has no default here,
         * so callers must pass one or null.
         */
        fun create(
            context: Context,
            parent: ViewGroup,
            callback: ((ChannelItemViewHolderData) -> Unit)?
        ): BnplChannelItemViewHolder {
            return BnplChannelItemViewHolder(context, parent, callback)
        }
    }
}
