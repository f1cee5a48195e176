/*
 * Lists installment plans for a Pix credit payment and lets the user choose one and confirm it. It
 * shares PlansInfoVM with its host activity. Plans arrive through plansInfoLiveData, each plan
 * click emits the plan number on integerLiveData, and confirm emits an Intent with
 * "installment_number" on intentLiveData, each wrapped in OnceValue. selectedInstallment comes
 * from the plan marked selected in incoming data and moves on clicks. orderId, channelCode and
 * selectedPeriods are only sent to tracking.
 */
package com.didi.global.fintech.cashier.core

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import norlerix.CashierTracker
import com.didi.global.fintech.cashier.core.adapter.PlansAdapter
import com.didi.global.fintech.cashier.core.vm.PlansInfoVM
import com.didi.global.fintech.cashier.lib.ui.kts.onSingleClick
import com.didi.global.fintech.cashier.ui.viewholder.divider.LinearLayoutGapDecoration
import com.didi.payment.base.utils.UIUtil
import app.once.OnceValue
import utils.GsonUtils

class PixCreditInstallmentFragment: Fragment(R.layout.fragment_pix_credit_installment) {

    private var selectedInstallment: Int? = null
    var orderId: String? = null
    var channelCode: String? = null
    private lateinit var rcv: RecyclerView
    private lateinit var confirmBtn: Button
    private lateinit var installmentInfoView: TextView
    var selectedPeriods: List<Int?> = arrayListOf()
    private var viewModel: PlansInfoVM? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoping the view model to the activity lets the host observe the same LiveData this
        // fragment writes.
        viewModel = ViewModelProvider(requireActivity()).get(PlansInfoVM::class.java)
        installmentInfoView = view.findViewById(R.id.tv_installment_info)
        confirmBtn = view.findViewById(R.id.btn_confirm)
        rcv = view.findViewById(R.id.plans_rcv)

        confirmBtn.onSingleClick {
            val intent = Intent()
            intent.putExtra("installment_number", selectedInstallment)
            viewModel?.intentLiveData?.value = OnceValue(intent)
            CashierTracker.trackInstallmentPlanClick(orderId, channelCode, "next", selectedInstallment)
        }

        val adapter = PlansAdapter()
        adapter.setOnItemClickListener { item ->
            viewModel?.integerLiveData?.value = OnceValue(item.number)
            confirmBtn.isEnabled = true

            CashierTracker.trackInstallmentPlanClick(orderId, channelCode, "period", item.number)
            if (!item.isSelected) {
                // Clicking the already selected plan still emits the number and tracks the click,
                // but changes no rows.
                selectedInstallment = item.number
                // Move the selection to the clicked plan and refresh the previous and the new row
                var oldIndex = -1
                var newIndex = -1
                // One pass clears every other flag and sets the clicked one. Moving from index 2
                // to index 0, for example, records oldIndex 2 and newIndex 0, and both rows are
                // refreshed.
                adapter.getList().forEachIndexed { index, plan ->
                    if (plan.isSelected) {
                        oldIndex = index
                    }
                    if (item == plan) {
                        newIndex = index
                    }
                    plan.isSelected = plan == item
                }
                if (oldIndex != newIndex) {
                    adapter.notifyItemChanged(oldIndex)
                    adapter.notifyItemChanged(newIndex)
                }
            }
        }
        rcv.adapter = adapter

        viewModel?.plansInfoLiveData?.observe(viewLifecycleOwner) { data ->
            CashierTracker.trackInstallmentPlanSwitch(orderId, channelCode, GsonUtils.toJson(selectedPeriods))
            val plansInfo = data.plans
            // The adapter gets a new ArrayList, but the plan objects inside it are the same ones
            // the view model holds.
            val plansEntities = plansInfo?.plans?.run { ArrayList(this) }
            adapter.updateData(plansEntities)

            // The selection is restored from the data. Plans 3, 6 and 12 with 6 marked selected
            // give 6 and enable confirm, while no marked plan gives null and disables it.
            val curIdx = plansInfo?.plans?.find { it.isSelected }?.number
            selectedInstallment = curIdx
            confirmBtn.isEnabled = curIdx != null

            // The observer runs on every update, so this check keeps the gap decoration from being
            // added more than once.
            if (rcv.itemDecorationCount == 0) {
                val decorationDp = LinearLayoutGapDecoration(UIUtil.dp2px(20f), UIUtil.dp2px(10f))
                rcv.addItemDecoration(decorationDp)
            }
        }
    }
}
