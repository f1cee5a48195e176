/*
 * Renders one Pix credit payment channel row in the cashier list. The row shows the name,
 * subtitle, labels, corner tags, an italic copy line, a supplement panel, an optional checkbox and
 * an installment plan picker. findViews must run before bindData, because bindData writes to the
 * lateinit views that findViews looks up. On each bind, the installment pattern decides whether
 * the single RecyclerView shows a vertical list or a two-column grid, and its layout manager,
 * decoration and adapter are swapped to match. Plan taps and the "more plans" row report back
 * through callbacks carried on the bound ChannelItemViewHolderData.
 */
package com.didi.global.fintech.cashier.ui.viewholder.item

import utils.dpToPxInt
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cashier.track.CashierTracker2
import com.didi.global.fintech.cashier.lib.ui.kts.setClickListener
import com.didi.global.fintech.cashier.lib.ui.kts.setTextOrHide
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.viewholder.adapter.InstallmentAdapter
import com.didi.global.fintech.cashier.ui.viewholder.adapter.InstallmentVerticalAdapter
import com.didi.global.fintech.cashier.ui.viewholder.divider.GridGapDecoration
import com.didi.global.fintech.cashier.ui.widget.LabelsView
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.visible
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

/**
 * View holder for the Pix credit payment channel item.
 */
internal class PixCreditItemViewHolder(
    context: Context,
    parent: ViewGroup,
    itemClickAction: ((ChannelItemViewHolderData) -> Unit)? = null
) :
    GlobalCashierBaseItemViewHolder(context, parent, itemClickAction) {
    lateinit var tvChannelName: TextView
    lateinit var tvChannelSubName: TextView
    lateinit var tvItalicContent: TextView
    lateinit var labelsView: LabelsView
    lateinit var cb: CheckBox
    lateinit var tagContainer: ViewGroup
    lateinit var operationPanel: ViewGroup
    /**
     * One RecyclerView serves both plan layouts, and bindData gives it a new layout manager and
     * adapter on every bind.
     */
    lateinit var installmentRCV: RecyclerView
    lateinit var plansInfoLayout: LinearLayout
    lateinit var rcvContainer: FrameLayout

    /**
     * A single instance is kept so the grid branch can add it and the vertical branch can remove
     * that same object when a recycled holder switches layout.
     */
    private val gridDecoration = GridGapDecoration(20, 20)


    companion object {
        fun create(
            context: Context,
            parent: ViewGroup,
            itemClickAction: ((ChannelItemViewHolderData) -> Unit)?
        ): PixCreditItemViewHolder = PixCreditItemViewHolder(context, parent, itemClickAction)
    }

    override fun getViewType(): ViewType = ViewType.PixCredit
    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_pix_credit_channel_item

    override fun findViews() {
        super.findViews()
        tvChannelName = findViewById(R.id.tv_channel_name)
        registerStateView(tvChannelName)
        labelsView = findViewById(R.id.channel_label_view)
        tvChannelSubName = findViewById(R.id.tv_sub_head_display)
        registerStateView(tvChannelSubName)
        tvItalicContent = findViewById(R.id.tv_italic_content)
        registerStateView(tvItalicContent)
        cb = findViewById(R.id.cb_status)
        registerStateView(cb)
        tagContainer = findViewById(R.id.fl_tag_container)
        operationPanel = findViewById(R.id.fl_operation_panel)
        installmentRCV = findViewById(R.id.installment_rcv)
        plansInfoLayout = findViewById(R.id.installment_plan_layout)
        rcvContainer = findViewById(R.id.rcv_container)
    }

    override fun bindData(data: ChannelItemViewHolderData) {
        super.bindData(data)

        // A null checkEnabled leaves the checkbox's enabled state as the previous bind set it.
        data.checkEnabled?.let { cb.isEnabled = it }
        tvChannelName.setTextOrHide(data.payment?.display)
        tvChannelSubName.setTextOrHide(data.payment?.subheadDisplay)

        // Only the exact status "GREY" disables the name view, and any other value, including
        // null, re-enables it, so recycled rows do not stay greyed.
        if (data.status == "GREY") {
            tvChannelName.isEnabled = false
        } else tvChannelName.isEnabled = true

        val cornerTags = data.cornerTags
        // A null tag list hides the container altogether.
        if (cornerTags != null) {
            for (cornerTag in cornerTags) {
                tagContainer.visible()
                tagContainer.removeAllViews()
                CornerTagRenderer.render(cornerTag, context, tagContainer, data.cornerTagAction)
            }
        } else tagContainer.gone()

        tvItalicContent.setTextOrHide(data.italicContent)
        // The copy banner exposure event is sent on every bind that has italic content, so
        // rebinding the same row reports it again, and the ids may be null.
        if (data.italicContent != null) {
            CashierTracker2.reportEvent(
                "fin_checkout_pay_method_copy_banner_sw", mapOf(
                    "resource_id" to data.extraInfo?.marketResourceSta?.sta?.resource_id,
                    "plan_id" to data.extraInfo?.marketResourceSta?.sta?.plan_id,
                    "material_id" to data.extraInfo?.marketResourceSta?.sta?.material_id,
                )
            )
        }
        val supplementInfo = data.supplementInfo
        if (supplementInfo != null) {
            operationPanel.visible()
            operationPanel.removeAllViews()
            SupplementInfoRenderer.render(supplementInfo, context, operationPanel, data.supplementAction)
            // The reported status prefers disabledReason and falls back to payChannelStatusSta
            // when that is null.
            CashierTracker2.reportEvent("fin_checkout_pay_method_banner_sw", mapOf(
                "pix_credit_status" to (data.extraInfo?.disabledReason ?: data.extraInfo?.payChannelStatusSta),
                "button_name" to data.supplementInfo?.button?.text,
                "resource_id" to data.extraInfo?.marketResourceSta?.sta?.resource_id,
                "plan_id" to data.extraInfo?.marketResourceSta?.sta?.plan_id,
                "material_id" to data.extraInfo?.marketResourceSta?.sta?.material_id,
                )
            )

        } else operationPanel.gone()

        // The checkbox is shown only for OPERATION_CHECK, but its checked state is still written
        // below for every row.
        cb.setVisibility(if (data.operation == ChannelItemViewHolderData.Operation.OPERATION_CHECK) View.VISIBLE else View.GONE)
        handlePadding(data.payment?.installment?.installmentPattern)
        bindLabels(labelsView, data.payment?.tags)
        cb.isChecked = data.checked

        val installment = data.payment?.installment
        if (installment != null) {
            // The picker shows only when installments are supported and at least one suggested
            // plan exists, so a null or empty suggestPlans hides it.
            val showRcv =
                installment.isSupport && !installment.suggestPlans.isNullOrEmpty()
            rcvContainer.visibility = if (showRcv) View.VISIBLE else View.GONE
            // Pattern "1.0.0" selects the vertical list, and any other pattern, including null,
            // gets the two-column grid; handlePadding uses the same test for side padding.
            val isVerticalList = installment.installmentPattern == "1.0.0"
            if (isVerticalList) {
                val gd = GradientDrawable()
                AssitHookUtil.setColor(gd, Color.parseColor("#F7F9FA"))
                // One 6dp radius is repeated eight times because cornerRadii takes an x and a y
                // radius for each of the four corners.
                val radius = dpToPxInt(context, 6).toFloat()
                gd.cornerRadii =
                    floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                installmentRCV.background = gd
                val verticalAdapter =
                    InstallmentVerticalAdapter { vo -> vo?.let { onVerticalPlanSelected(data, it) } }
                installmentRCV.layoutManager = LinearLayoutManager(context)
                // A recycled holder that last showed the grid still carries gridDecoration, and
                // removing it keeps the grid gaps out of the vertical list.
                if (installmentRCV.itemDecorationCount > 0) {
                    installmentRCV.removeItemDecoration(gridDecoration)
                }
                installmentRCV.adapter = verticalAdapter
                verticalAdapter.updateData(installment.suggestPlans?.toMutableList())
            } else {
                val gridAdapter = InstallmentAdapter { vo -> onGridPlanSelected(data, vo) }
                installmentRCV.layoutManager = GridLayoutManager(context, 2)
                // Adding the decoration only when none exists keeps repeated binds from stacking
                // the gaps twice.
                if (installmentRCV.itemDecorationCount == 0) {
                    installmentRCV.addItemDecoration(gridDecoration)
                }
                installmentRCV.adapter = gridAdapter
                gridAdapter.updateData(installment.suggestPlans?.toList())
            }
            // The "more plans" row appears only together with the picker and more than three
            // plans: 4 plans shows it, 3 hides it, and null counts as 0.
            val showPlans =
                showRcv && (installment.plans?.size ?: 0) > 3
            plansInfoLayout.visibility = if (showPlans) View.VISIBLE else View.GONE
            // The listener is replaced on every bind, so it captures this row's data and
            // installment.
            plansInfoLayout.setClickListener {
                onInstallmentClick(data, installment, it)
            }
        } else {
            rcvContainer.visibility = View.GONE
            plansInfoLayout.visibility = View.GONE
        }
    }

    private fun onInstallmentClick(
        data: ChannelItemViewHolderData,
        vo: Payment.InstallmentVo,
        view: View
    ) {
        data.installmentClickAction?.invoke(vo)
    }

    private fun onVerticalPlanSelected(
        data: ChannelItemViewHolderData,
        item: Payment.InstallmentVo.PlansVo
    ) {
        // Taps on the plan that is already selected are ignored, so planSelectAction fires only
        // when the choice changes.
        if (!item.isSelected) {
            data.planSelectAction?.invoke(item)
        }
    }

    private fun onGridPlanSelected(
        data: ChannelItemViewHolderData,
        item: Payment.InstallmentVo.PlansVo
    ) {
        // The grid follows the same rule as the vertical list, so an already-selected plan
        // produces no callback.
        if (!item.isSelected) {
            data.planSelectAction?.invoke(item)
        }
    }

    private fun handlePadding(installmentPattern: String?) {
        // Vertical lists get 10dp side padding and grids get 20dp, while top padding is kept and
        // bottom padding is forced to 0.
        if (installmentPattern == "1.0.0") {
            rcvContainer.setPadding(UIUtil.dp2px(10F), rcvContainer.paddingTop,
                UIUtil.dp2px(10F), 0)
        } else {
            rcvContainer.setPadding(UIUtil.dp2px(20F), rcvContainer.paddingTop,
                UIUtil.dp2px(20F), 0)
        }
    }

}
