/*
 * Builds and sends analytics events for the checkout screen through CashierTracker.trackEvent.
 * Most methods look up the current PayInfoResponse in PayInfoStore by an id and reduce its payment
 * groups to flags, amounts and JSON strings. They then merge caller-supplied common attributes via
 * CashierTracker2.copyCommonAttributes and send one event. The only shared state is
 * lastPayDisplay, which trackInstallmentSwitch reads and updates across calls so that the same
 * display is not reported twice in a row. Methods that find no pay info, or no payments in the
 * type "1" group, return without sending anything.
 */
package app.checkout.tracking

import androidx.annotation.RestrictTo
import com.didi.global.fintech.cashier.core.BasicPaymentChannels
import com.didi.global.fintech.cashier.core.utils.BnplPayParam
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel
import json.toJson2
import org.json.JSONArray
import org.json.JSONObject
import app.cashier3.PayInfoStore
import app.screen.CashierPrefs
import cashier.track.CashierTracker
import cashier.track.CashierTracker2
import utils.ifElse

/**
 * Being a Kotlin object, it keeps lastPayDisplay for the whole process and shares it with every
 * caller.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object CheckoutTracker {

    /**
     * Display text of the last payment seen by trackInstallmentSwitch. It is null until that
     * method first runs, so a payment whose display is also null compares equal and is skipped.
     */
    private var lastPayDisplay: String? = null

    /**
     * isChecked is sent unchanged as button_name, so the caller decides the integer encoding.
     */
    fun trackPrivacyPolicyClick(isChecked: Int) {
        CashierTracker.trackEvent(
            "fin_didipay_privacy_policy_ck",
            mutableMapOf("button_name" to isChecked)
        )
    }

    /**
     * actionType only affects is_fold: any value other than "response" always yields is_fold 1.
     */
    fun trackPaymentMethodSwitch(
        actionType: String,
        payInfoId: String?
    ) {
        val data: PayInfoResponse? = PayInfoStore.getInstance().getPayInfo(payInfoId)
        // Only the first group with type "1" is read. A missing store entry, group or payments
        // list all become an empty list, which ends the method without an event.
        val paymentList = data?.paymentGroups?.find { it.type == "1" }?.payments ?: emptyList()
        if (paymentList.isEmpty()) return
        val trackingData = buildMap<String, Any?> {
            val methodList = mutableListOf<Map<String, Any?>>()
            var isInstallmentTagSwitch = 0

            // With more than four payments only the first three are described; otherwise all of
            // them are. For example, 6 payments give 3 entries and 4 payments give 4. The minOf
            // keeps the end index within the list size.
            val hasMoreThanFour = paymentList.size > 4
            paymentList.subList(
                0, minOf(
                    if (hasMoreThanFour) 3 else paymentList.size, // 超过4个时取前3个，否则全部
                    paymentList.size
                )
            ).forEach { payment ->
                val installment = payment.installment
                // Once any described payment supports installments, the flag stays 1. Payments
                // past the first three are never checked, so support only on the fifth payment
                // leaves it at 0.
                isInstallmentTagSwitch =
                    if (installment?.support == true) 1 else isInstallmentTagSwitch
                methodList.add(mapOf("method_name" to payment.display, "card_index" to payment.extraInfo?.cardIndex, "activity_id" to payment.sales?.firstOrNull()?.activityId))
            }

            put("is_installment_tag_sw", isInstallmentTagSwitch)

            // is_fold is 0 only for a "response" action with more than four payments. For example,
            // 5 payments with actionType "click" still report 1.
            val isFold = actionType == "response" && paymentList.size > 4
            put("is_fold", if (isFold) 0 else 1)
            put("order_amount", data?.priceInfo?.actualAmount?.display)
            // methodList is serialized with List.toString, not JSON, so the value is Kotlin's
            // list-of-maps text form.
            put("pament_method_sw_detail", methodList.toString())

        }

        CashierTracker.trackEvent("fin_checkout_payment_method_sw", trackingData)
    }

    /**
     * data supplies common attributes merged into each event. One event can be sent per qualifying
     * payment, so a single call may emit several events.
     */
    fun trackInstallmentSwitch(payInfoId: String?, data: Map<String, Any?>) {
        val payInfoData: PayInfoResponse? = PayInfoStore.getInstance().getPayInfo(payInfoId)
        val paymentMethods = payInfoData?.paymentGroups
            ?.find { it.type == "1" }
            ?.payments
            ?: emptyList()

        if (paymentMethods.isEmpty()) return

        paymentMethods.forEach { payment ->
            val plans = payment.installment?.suggestPlans
            // A payment qualifies when it supports installments, has suggested plans, and its
            // display differs from lastPayDisplay. Because lastPayDisplay changes after every
            // payment, only consecutive repeats are suppressed. Displays A, A, B send events for A
            // and B; a next call that starts with B then skips that first B.
            if (payment.installment?.support == true && !plans.isNullOrEmpty() && payment.display != lastPayDisplay) {
                val trackingData = mutableMapOf<String, Any?>()
                // Unlike the other events, order_amount here uses originalAmount rather than
                // actualAmount.
                trackingData.put("order_amount", payInfoData?.priceInfo?.originalAmount?.display)
                trackingData.put("installment_module_sw_list", plans?.toJson2())
                trackingData.put("method_name", payment.display)
                trackingData.put("card_index", payment.extraInfo?.cardIndex)
                // activity_list is put after the common attributes are copied, so this value is
                // the one sent for that key.
                CashierTracker2.copyCommonAttributes(data, trackingData)
                trackingData.put(
                    "activity_list",
                    payInfoData?.activityList?.toString() ?: ""
                )
                CashierTracker.trackEvent(
                    "fin_payment_checkout_installment_sw",
                    trackingData
                )

            }
            // Runs for every payment, qualifying or not, so lastPayDisplay always ends as the
            // display of the last payment in the list.
            if (lastPayDisplay != payment.display) {
                lastPayDisplay = payment.display
            }
        }
    }

    fun trackAmountRuleClick() {
        CashierTracker.trackEvent("fin_checkout_amount_rule_ck")
    }

    /**
     * Returns without an event when checkoutId has no stored pay info. isConfirmClick only chooses
     * whether the button state is sent under is_confirm_click or is_pay_click.
     */
    fun trackCheckoutSwitch(isConfirmClick: Boolean, checkoutId: String?, data: Map<String, Any?>) {
        val checkoutData = PayInfoStore.getInstance().getPayInfo(checkoutId) ?: return
        val attributes = mutableMapOf<String, Any?>().apply {
            // pix_credit_info is present only when buildPixCreditInfo finds a channel 226 payment.
            buildPixCreditInfo(checkoutData)?.let {
                put("pix_credit_info", it.toString())
            }
            // A missing pub_source is sent as an empty string.
            put("pub_source", data["pub_source"] as String? ?: "")
            put("app_id", CashierTracker.appId)
            put("pay_detail_list", checkoutData.toJson2())
            val confirmKey = if (isConfirmClick) "is_confirm_click" else "is_pay_click"
            // The value is null, not 0 or 1, when showInfo or payButtonEnable is missing.
            put(confirmKey, checkoutData.showInfo?.payButtonEnable?.let { if (it) 1 else 0 })
            put("order_amount", checkoutData.priceInfo?.actualAmount?.display)
            put("bottom_amount", checkoutData.showInfo?.bottomShowAmount?.message)
            put("underlined_amount", checkoutData.showInfo?.dashAmount?.message)

            // Process payments
            val allPayments = checkoutData.paymentGroups
                ?.flatMap { it.payments ?: emptyList() }
                ?.asSequence()

            val paymentMethods = mutableListOf<String>()
            val installmentSupport = mutableListOf<Int>()
            var disabledCount = 0
            var totalCount = 0

            // Payments without a channelId are left out of the counts, the selected-method list
            // and the installment flags.
            allPayments?.filter { it.channelId != null }?.forEach { payment ->
                disabledCount += if (payment.disabled) 1 else 0
                totalCount++

                if (payment.selected) {
                    paymentMethods.add(payment.display ?: "")
                }

                val installment = payment.installment
                // Adds one entry per counted payment. The entry is 1 only for channel 150 with
                // installment support and at least one suggested plan; if_installment later
                // reports whether any entry is 1.
                installmentSupport.add(
                    if (payment.channelId == 150 && installment?.support == true && installment.suggestPlans.isNullOrEmpty() != true) 1 else 0
                )
            }

            put(
                "is_payment_type", when {
                    // Gives 3 when none are disabled (including when no payment was counted), 1
                    // when all are, and 2 for a mix. For example, 2 disabled out of 5 gives 2.
                    disabledCount == 0 -> 3
                    disabledCount == totalCount -> 1
                    else -> 2
                }
            )

            // Top-up button logic
            allPayments?.find { BasicPaymentChannels.isBalancePayment(it) }?.let { payment ->
                val balanceInfo = payment.balanceInfo
                // The key is set only when a balance payment exists. It is 1 when a top-up is
                // needed or the balance action type is 1.
                val showTopupButton = balanceInfo?.needTopUp == true || balanceInfo?.balanceAction?.type == 1
                put("is_topup_button_sw", if (showTopupButton) 1 else 0)
            }

            put("pay_method", paymentMethods.toJson2())
            put("if_installment", if (installmentSupport.contains(1)) 1 else 0)

            // Process bind card payments
            put("description_copy_sw", 0)
            // Keys set inside this loop are replaced by each later matching payment, so the last
            // bind_card or channel payment in type "1" groups decides them. The exception is
            // description_copy_sw, which starts at 0 and only ever flips to 1.
            checkoutData.paymentGroups?.forEach { group ->
                if (group.type == "1") {
                    group.payments?.forEach { payment ->
                        if (payment.type == "bind_card") {
                            // Describe copy switch
                            if (!payment.addCardTags.isNullOrEmpty()) {
                                put("description_copy_sw", 1)
                            }

                            // Nubank switch
                            val nubankItems = payment.addPaymentInfo?.items?.filter { (it as SignItemModel).channelId == 229 }
                            // Items are cast to SignItemModel; the flag is "Y" when at least one
                            // item has channelId 229.
                            put("if_add_nubank_sw", if (nubankItems.isNullOrEmpty()) "N" else "Y")

                            // Add card guide description
                            put("add_card_guide_desc", payment.subheadDisplay)

                            // Red point
                            val isRedPointDisplayed = payment.redDotControl?.let {
                                // The red point counts as shown only when displayType is positive
                                // and the stored add-card red-dot preference for the tag returns
                                // true. A null tag is looked up as "".
                                it.displayType > 0 && CashierPrefs.getAddCardRedDot(it.redDotTag ?: "")
                            } ?: false
                            put("add_card_is_red_point", if (isRedPointDisplayed) 1 else 0)
                        }

                        // Other payment types
                        if (payment.type == "channel") {
                            // Set only when the channel 229 payment has a selectAction: 2 when
                            // extraInfo.isExpired is true, 1 otherwise.
                            if (payment.channelId == 229 && payment.selectAction != null) {
                                put("nubank_status", if (payment.extraInfo?.isExpired == true) 2 else 1)
                            }

                            if (payment.channelId == 190) {
                                // sign_stage is 1 when guideInfo's own selectAction is
                                // "wallet_channel_sign". It is 2 when guideInfo has no
                                // selectAction but the payment's selectAction is
                                // "wallet_channel_sign". Every other case gives 3, including a
                                // missing guideInfo.
                                val status = payment.guideInfo?.let { guideInfo ->
                                    when {
                                        guideInfo.selectAction != null -> {
                                            if (guideInfo.selectAction?.action == "wallet_channel_sign") 1 else 3
                                        }
                                        guideInfo.selectAction == null && payment.selectAction != null -> {
                                            if (payment.selectAction?.action == "wallet_channel_sign") 2 else 3
                                        }
                                        else -> 3
                                    }
                                } ?: 3
                                put("sign_stage", status)
                            }
                        }
                    }
                }
            }

            // Description button switch
            put(
                "description_button_sw", (if (checkoutData.priceInfo?.additionalInfo?.firstOrNull()
                        ?.message.isNullOrEmpty()
                ) 0 else 1)
            )

            // Missing amounts here are sent as empty strings rather than null.
            put("total_amount", checkoutData.priceInfo?.originalAmount?.display ?: "")
            put("actual_factorage", checkoutData.priceInfo?.accessoryCharges?.display ?: "")
            put(
                "line_actorage",
                checkoutData.priceInfo?.originalAccessoryCharges?.display ?: ""
            )
            // Common attributes are copied after the checkout fields, and activity_list after
            // them, so activity_list always carries the pay info's value.
            CashierTracker2.copyCommonAttributes(data, this)
            put(
                "activity_list",
                checkoutData.activityList?.toString() ?: "",
            )
        }

        CashierTracker.trackEvent("ibt_checkout_sw", attributes)
    }

    /**
     * Fields are written in a fixed order: generic ones first, then channel-specific ones keyed on
     * channelId, then index, common attributes and order data from the store. cardId is used only
     * for channel 150. An unknown payInfoID still sends the event, with an empty activity_list and
     * a null order_amount.
     */
    fun trackPayMethodClick(
        payment: Payment,
        cardId: String?,
        index: Int,
        payInfoID: String?,
        commonTrackingData: Map<String, Any?>
    ) {
        val paymentData = payment
        val trackingData = mutableMapOf<String, Any?>().apply {
            // Basic payment info
            put("pay_method", paymentData.display ?: "")
            put("pay_method_id", paymentData.channelId)
            put("pay_method_status", paymentData.selectAction?.toJson2())
            put("sales", paymentData.sales?.toJson2())
            put("campaign_detail", paymentData.tags?.toJson2())
            put("position", paymentData.position)

            // Channel specific data
            when (paymentData.channelId) {
                150 -> {
                    // Payment channel 150
                    put(
                        "if_installment",
                        paymentData.installment?.let { if (it.support == true) 1 else 0 } ?: 0)
                    // mapNotNull drops plans without a number; the remaining ints are serialized
                    // as a JSON list.
                    put(
                        "recommend_plan",
                        (paymentData.installment?.suggestPlans?.mapNotNull { it.number?.toInt() } ?: emptyList()).toJson2()
                    )
                    put("card_index", cardId)
                }

                // Both the plan and its detail prefer the entry with selected == true and fall
                // back to the first, so an empty or missing list gives null fields.
                225 -> {
                    // Payment channel 225
                    val currentPlan = paymentData.paymentCycleInstallment?.installmentPlans?.let { plans ->
                        plans.find { it.selected == true } ?: plans.firstOrNull()
                    }
                    // Checked in order: disabled gives 0, no cycle installment data gives 1, and
                    // anything else gives 2.
                    val bnplStatus = when {
                        paymentData.disabled -> 0
                        paymentData.paymentCycleInstallment == null -> 1
                        else -> 2
                    }
                    put("bnpl_status", bnplStatus)
                    put("period_type", currentPlan?.periodType)
                    put("payment_cycle_message", currentPlan?.text)
                    put(
                        "installment_detail", currentPlan?.installmentDetails?.let { details ->
                            val selectedDetail = details.find { it.selected == true } ?: details.firstOrNull()
                            selectedDetail?.toJson2()
                        }
                    )
                }

                229 -> {
                    // Nubank payment channel
                    paymentData.selectAction?.let {
                        put("nubank_status", if (paymentData.extraInfo?.isExpired == true) 2 else 1)
                    }
                }

                226 -> {
                    // Pix installment channel
                    val installmentDetails = JSONArray()
                    // Each suggested plan becomes one JSONObject holding number and display
                    // amounts; no plans gives an empty array.
                    paymentData.installment?.suggestPlans?.forEach { plan ->
                        installmentDetails.put(JSONObject().apply {
                            put("number", plan.number)
                            put("total_amount", plan.totalAmount?.display)
                            put("each_amount", plan.eachAmount?.display)
                        })
                    }
                    put("installment_detail", installmentDetails.toJson2())
                    // disabledReason is used when present; payChannelStatusSta is used only when
                    // it is null.
                    put(
                        "pix_credit_status",
                        paymentData.extraInfo?.disabledReason ?: paymentData.extraInfo?.payChannelStatusSta
                    )
                    put("button_name", paymentData.extraInfo?.button_name)
                }
            }

            // Common attributes
            put("selection", index)
            val response = PayInfoStore.getInstance().getPayInfo(payInfoID)
            // Common attributes are copied after the channel fields, and activity_list and
            // order_amount after them, so those two always come from the store lookup.
            CashierTracker2.copyCommonAttributes(commonTrackingData, this)
            put("activity_list", response?.activityList?.toString() ?: "")
            put("order_amount", response?.priceInfo?.actualAmount?.display)
        }

        CashierTracker.trackEvent("ibt_checkout_pay_method_ck", trackingData)
    }

    /**
     * vo may be null, in which case if_add_nubank is "N". resourceId falls back to "8" when null.
     */
    fun trackAddCardClick(
        resourceId: String?,
        vo: Payment?,
        datas: Map<String, Any?>
    ) {
        CashierTracker.trackEvent(
            "ibt_checkout_addcard_ck", mutableMapOf<String, Any?>().apply {
                put("resource_id", resourceId ?: "8")
                put(
                    "if_add_nubank", when {
                        vo?.addPaymentInfo?.items?.filter { (it as SignItemModel).channelId == 229 }
                            ?.isNotEmpty() == true -> "Y"

                        else -> "N"
                    }
                )
                CashierTracker2.copyCommonAttributes(datas, this)
            })
    }

    /**
     * Sends one pay-click event describing every payment in list, in list order. The parallel
     * lists hold one entry per payment, so index i in each refers to the same payment. Any
     * exception while building or sending is printed and swallowed, so no event goes out and the
     * caller continues.
     */
    fun trackPayClick(
        list: List<Payment>,
        payInfoId: String?,
        isInstallment: Boolean?,
        installmentNum: Int?,
        cardId: String?,
        isSimpleStyle: Boolean,
        bnplPayParam: BnplPayParam?,
        data: Map<String, Any?>
    ) {

        try {
            val paymentMethods = list
            val remarks = mutableListOf<String?>()
            val paymentStatuses = mutableListOf<Any?>()
            val details = mutableListOf<Any?>()
            val tags = mutableListOf<Any?>()
            val channelIds = mutableListOf<Int?>()
            val positions = mutableListOf<Int?>()
            val installmentDetailArray = JSONArray()
            var hasCardPayment = false
            var pixCreditType: Any? = null
            paymentMethods.forEach {
                remarks.add(it.display ?: "")
                channelIds.add(it.channelId)
                paymentStatuses.add(it.selectAction)
                details.add(it.sales)
                tags.add(it.tags)
                // pixCreditType keeps the value from the last channel 226 payment. Channels 190
                // and 120 set hasCardPayment, which is reported as is_balance_pay only in simple
                // style.
                when (it.channelId) {
                    190 -> hasCardPayment = true
                    120 -> hasCardPayment = true
                    226 -> pixCreditType =
                        this.ifElse(it.installment?.suggestPlans?.isNotEmpty() == true, "all", "periods")
                }
                positions.add(it.position)
                // Suggested plans of all payments are flattened into one array, with no marker of
                // which payment each plan came from.
                it.installment?.suggestPlans?.forEach { plan ->
                    val planJsonObject = JSONObject()
                    planJsonObject.put("total_amount", plan.totalAmount?.display)
                    planJsonObject.put("each_amount", plan.eachAmount?.display)
                    planJsonObject.put("number", plan.number)
                    installmentDetailArray.put(planJsonObject)
                }
            }

            // 构建最终的跟踪数据
            val finalData = buildMap<String, Any?> {
                put("pay_method", remarks.toJsonList2())
                put("pay_method_status", paymentStatuses.toJsonList2())
                put("sales", details.toJsonList2())
                put("campaign_detail", tags.toJsonList2())

                if (isSimpleStyle) {
                    put("is_balance_pay", hasCardPayment)
                }

                put("position", positions.toJsonList2())
                put("appid", CashierTracker.appId)
                put("app_id", CashierTracker.appId)
                // Null counts as false; installment_plan is added only when isInstallment is true.
                put("is_installment", if (isInstallment == true) 1 else 0)

                if (isInstallment == true) {
                    put("installment_plan", installmentNum)
                }

                put("card_index", cardId)

                // BNPL 相关数据
                bnplPayParam?.let { param ->
                    val bnplStatus = when {
                        // Enabled plus installment gives 2, enabled alone gives 1, and anything
                        // else, including null flags, gives 0. For example, isBnplEnabled false
                        // with isBnplInstallment true gives 0.
                        param.isBnplEnabled == true && param.isBnplInstallment == true -> 2
                        param.isBnplEnabled == true -> 1
                        else -> 0
                    }
                    put("bnpl_status", bnplStatus)

                    if (param.isBnplInstallment == true) {
                        put("period_type", param.periodType)
                        put("payment_cycle_message", param.periodMessage)
                        put("installment_detail", param.installmentDetail)
                    }
                }

                if (bnplPayParam?.isBnplInstallment != true) {
                    put("installment_detail", installmentDetailArray.toJson2())
                }
                put("pay_method_id", channelIds.toJsonList2())
                put("pix_credit_type", pixCreditType)

                // 公共跟踪数据
                val response = PayInfoStore.getInstance().getPayInfo(payInfoId)
                // Common attributes are merged before activity_list and order_amount. Those two
                // come from the store lookup and are "" and null when payInfoId is unknown.
                CashierTracker2.copyCommonAttributes(data, this)
                put(
                    "activity_list",
                    response?.activityList?.toString() ?: ""
                )
                put("order_amount", response?.priceInfo?.actualAmount?.display)
            }

            CashierTracker.trackEvent("ibt_checkout_pay_ck", finalData)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * This method and the three web container methods after it send fixed event names with no
     * attributes.
     */
    fun trackWebContainerShow() {
        CashierTracker.trackEvent("fin_checkout_web_container_sw")
    }

    fun trackWebContainerClick() {
        CashierTracker.trackEvent("fin_checkout_web_container_ck")
    }

    fun trackWebContainerLoadFailed() {
        CashierTracker.trackEvent(
            "fin_checkout_web_container_load_failed_bt"
        )
    }

    fun trackWebContainerAutoClose() {
        CashierTracker.trackEvent(
            "fin_checkout_web_container_auto_close_ex"
        )
    }

    /**
     * Returns null when paymentData is null or paymentData.payment(226) yields null. Otherwise the
     * status prefers disabledReason, and pix_credit_type is "all" with suggested plans and
     * "periods" without. if_all_intallment_plan_sw is "1" only when there are suggested plans and
     * more than three plans.
     */
    private fun buildPixCreditInfo(paymentData: PayInfoResponse?): JSONObject? {
        val pixPayment = paymentData?.payment(226) ?: return null
        val installmentInfo = JSONObject().apply {
            put("pix_credit_status", pixPayment.extraInfo?.disabledReason ?: pixPayment.extraInfo?.payChannelStatusSta)
            put("pix_credit_type", this@CheckoutTracker.ifElse(pixPayment.installment?.suggestPlans?.isNotEmpty() == true, "all", "periods"))
            put("if_all_intallment_plan_sw", this@CheckoutTracker.ifElse(pixPayment.installment?.suggestPlans?.isNotEmpty() == true && (pixPayment.installment?.plans?.size ?: 0) > 3, "1", "0"))
        }
        return installmentInfo
    }

    // 扩展函数：将列表转换为 JsonList
    private fun List<Any?>.toJsonList2(): String = this.toJson2()

}
