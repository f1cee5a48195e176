/*
 * Shows the installment plans for a card payment, using plan data already stored in a PlansInfoVM
 * that is shared at activity scope. onViewCreated binds the views and wires the confirm button,
 * then initData fills in the titles, the total, and the selected plan's fee, discount and
 * strikethrough price. It also adds the extra info rows and the plan list, and finally logs a
 * "fin_installment_plan_sw" event. The chosen plan number and card index are kept in fields. A
 * plan click pushes its number into the VM's integerLiveData, and confirm pushes an Intent
 * carrying both values into intentLiveData, each wrapped in OnceValue. Data is read synchronously,
 * so the VM must be filled before this view is created.
 */
package com.didi.global.fintech.cashier.core

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.once.OnceValue
import cashier.track.CashierTracker
import com.didi.global.fintech.cashier.core.adapter.PlansAdapter
import com.didi.global.fintech.cashier.core.vm.PlansInfoVM
import com.didi.global.fintech.cashier.lib.ui.kts.onClick
import com.didi.global.fintech.cashier.ui.viewholder.divider.LinearLayoutGapDecoration
import com.didi.payment.base.utils.UIUtil
import utils.ContextUtils
import utils.GsonUtils

class CardInstallmentFragment : Fragment(R.layout.fragment_card_installment) {
    /**
     * Set in onViewCreated; it stays null before that, which is why every use goes through a safe
     * call.
     */
    private var plansInfoVM: PlansInfoVM? = null

    private lateinit var totalAmountLayout: View
    private lateinit var totalTV: TextView
    private lateinit var taxTV: TextView

    private lateinit var confirmBtn: Button
    private lateinit var rcv: RecyclerView
    private lateinit var extraLayout: LinearLayout
    private lateinit var amountTitleTV: TextView
    private lateinit var feeTitleTV: TextView

    private lateinit var feeLayout: RelativeLayout
    // 划线价
    private lateinit var taxStrikethroughPriceTv: TextView

    // 优惠
    private lateinit var discountLayout: RelativeLayout
    private lateinit var discountTitleTv: TextView
    private lateinit var discountAmountTv: TextView

    /**
     * Stays null until initData finds a preselected plan or the user clicks one; confirm sends
     * whatever value it holds at that moment.
     */
    private var selectedInstallmentNumber: Int? = null
    private var cardIndex: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so this is the same instance the host and other fragments use to
        // pass plan data and read results.
        plansInfoVM = ViewModelProvider(requireActivity()).get(PlansInfoVM::class.java)
        totalAmountLayout = view.findViewById(R.id.total_amount_layout)
        totalTV = view.findViewById(R.id.tv_total_amount)
        this.taxTV = view.findViewById(R.id.tv_tax_amount)
        confirmBtn = view.findViewById(R.id.btn_confirm)
        rcv = view.findViewById(R.id.plans_rcv)
        extraLayout = view.findViewById(R.id.extra_content_layout)
        amountTitleTV = view.findViewById(R.id.tv_amount_title)
        feeTitleTV = view.findViewById(R.id.tv_fee_title)

        // 手续费
        this.feeLayout = view.findViewById(R.id.tax_amount_layout)

        // 划线价
        taxStrikethroughPriceTv = view.findViewById(R.id.tv_strikethrough_price)

        // 优惠
        discountLayout = view.findViewById(R.id.discount_amount_layout)
        discountTitleTv = view.findViewById(R.id.tv_discount_title)
        discountAmountTv = view.findViewById(R.id.tv_discount_amount)

        // Confirm does not navigate or finish anything itself. It only publishes the Intent
        // through the VM for whoever observes intentLiveData.
        confirmBtn.onClick { v ->
            val intent = Intent()
            intent.putExtra("installment_number", selectedInstallmentNumber)
            intent.putExtra("card_index", cardIndex)
            plansInfoVM?.intentLiveData?.value = OnceValue(intent)
        }
        // Must run after every lateinit view above is assigned, because initData writes to all of
        // them.
        initData()
    }

    private fun initData() {
        val plansOmega = plansInfoVM?.plansOmega
        // If the LiveData holds no value yet, data is null: the plan section is skipped, but the
        // tracking event is still sent with null fields.
        val data = plansInfoVM?.plansInfoLiveData?.value
        this.cardIndex = data?.cardIndex

        val plansVo = data?.plans
        val extra = LinkedHashMap<String, Any?>()
        extra["order_amount"] = plansOmega?.orderAmount
        extra["method_name"] = plansOmega?.methodName
        // The whole plans object is serialized to JSON for the tracking payload.
        extra["installment_module_sw_list"] = plansVo?.let { GsonUtils.toJson(it) }
        extra["card_index"] = data?.cardIndex
        extra["product_process"] = plansOmega?.productProcess
        extra["resource_id_hf"] = plansOmega?.resourceIdHf
        extra["order_id_hf"] = plansOmega?.orderIdHf
        // Uses the text supplied with the data when it is not blank, otherwise a localized string;
        // if the fragment has no activity, the title becomes null.
        amountTitleTV.text = if (!data?.amountTitleStr.isNullOrBlank()) {
            data?.amountTitleStr
        } else {
            activity?.let {
                ContextUtils.getStringRes(
                    it,
                    com.didi.global.fintech.cashier.ui.R.string.Fintech_Payment_phase2__MdGT
                )
            }
        }
        feeTitleTV.text = if (!data?.feeTitleStr.isNullOrBlank()) {
            data?.feeTitleStr
        } else {
            activity?.let {
                ContextUtils.getStringRes(
                    it,
                    com.didi.global.fintech.cashier.ui.R.string.GRider_installment_actual_monthly_Ains
                )
            }
        }
        plansVo?.let {
            totalTV.text = it.installmentAmount?.display

            // Every plan is scanned, so if more than one is flagged as selected, the last one sets
            // the number, fee and tracking values.
            it.plans?.forEach { itemData ->
                if (itemData.isSelected) {
                    selectedInstallmentNumber = itemData.number
                    taxTV.text = itemData.accessoryAmount?.display
                    confirmBtn.isEnabled = true
                    feeLayout.visibility = View.VISIBLE

                    // 优惠
                    discountLayout.visibility =
                        if (itemData.installmentCouponAmount?.display.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    discountTitleTv.text = data?.discountTitleStr
                    discountAmountTv.text = itemData.installmentCouponAmount?.display
                    // 划线价
                    if (itemData.originalAccessoryCharges?.display.isNullOrEmpty()) {
                        taxStrikethroughPriceTv.visibility = View.GONE
                    } else {
                        taxStrikethroughPriceTv.visibility = View.VISIBLE
                        taxStrikethroughPriceTv.text =
                            itemData.originalAccessoryCharges?.display
                        taxStrikethroughPriceTv.paintFlags =
                            Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    // These record the fee and original fee of the preselected plan, and stay
                    // absent if no plan is preselected.
                    extra["actual_factorage"] = itemData.accessoryAmount?.display ?: ""
                    extra["line_actorage"] =
                        itemData.originalAccessoryCharges?.display ?: ""
                }
            }
            // Adds one inflated row per additional message to extraLayout, in list order.
            it.additionalInfo?.forEach { info ->
                val view = LayoutInflater.from(requireContext())
                    .inflate(R.layout.view_installment_additional_info, null)
                view.findViewById<TextView>(R.id.desc_tv).text = info.message
                extraLayout.addView(view)
            }
            val adapter = PlansAdapter()
            // Even a click on the already selected plan pushes its number to the VM and enables
            // confirm, before the early return below.
            adapter.setOnItemClickListener { itemData ->
                val plansVm = plansInfoVM
                plansVm?.integerLiveData?.value = OnceValue<Int>(itemData.number)
                confirmBtn.isEnabled = true
                feeLayout.visibility = View.VISIBLE

                // Returning early when the plan is already selected skips rebuilding the texts and
                // redrawing rows.
                if (itemData.isSelected) return@setOnItemClickListener
                selectedInstallmentNumber = itemData.number
                taxTV.text = itemData.accessoryAmount?.display

                // 划线价
                if (itemData.originalAccessoryCharges?.display.isNullOrEmpty()) {
                    taxStrikethroughPriceTv.visibility = View.GONE
                } else {
                    taxStrikethroughPriceTv.visibility = View.VISIBLE
                }
                taxStrikethroughPriceTv.text =
                    itemData.originalAccessoryCharges?.display
                taxStrikethroughPriceTv.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                // 优惠
                discountLayout.visibility = if (itemData.installmentCouponAmount?.display.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                discountAmountTv.text = itemData.installmentCouponAmount?.display
                discountTitleTv.text = data?.discountTitleStr
                // Move the selection from the previously selected plan to the clicked one
                var oldPosition = -1
                var selPosition = -1
                adapter.getList().forEachIndexed { index, it ->
                    if (it.isSelected) {
                        oldPosition = index
                    }
                    if (itemData == it) {
                        selPosition = index
                    }
                    it.isSelected = itemData == it
                }
                if (oldPosition != selPosition) {
                    adapter.notifyItemChanged(oldPosition)
                    adapter.notifyItemChanged(selPosition)
                }
            }
            // toMutableList copies the list but not its items, so the isSelected changes made in
            // the click handler also change the plan objects held by the VM.
            adapter.updateData(it.plans?.toMutableList())
            rcv.adapter = adapter

            // The gap decoration is added only when none exists, so running this again on the same
            // RecyclerView does not stack gaps.
            if (rcv.itemDecorationCount == 0) {
                rcv.addItemDecoration(
                    LinearLayoutGapDecoration(
                        UIUtil.dp2px(20f),
                        UIUtil.dp2px(10f)
                    )
                )
            }
        }
        // Sent every time initData runs, carrying whatever plan and order fields were gathered
        // above.
        CashierTracker.trackEvent("fin_installment_plan_sw", extra)
    }

}
