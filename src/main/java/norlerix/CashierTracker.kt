/*
 * Builds parameter maps for payment-screen analytics events and hands each map to
 * CashierTracker2.reportEvent under a fixed event name. Fields about one payment method are read
 * from the result of payResponse.payment(226), and any null along a chain just stores null under
 * that key. Flags are sent as the strings "true" or "false". Optional arguments add their keys
 * only when they are given. No state is kept between calls.
 */
package norlerix

import utils.GsonUtils
import cashier.track.CashierTracker2
import com.didi.global.fintech.cashier.core.spi.GlobalCashierPixCreditRouterHandler
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import org.json.JSONArray
import org.json.JSONObject

object CashierTracker {

    fun trackPayMethodBanner(payInfoResponse: PayInfoResponse?) {
        val payment = payInfoResponse?.payment(226)
        val params = mutableMapOf<String, Any?>()
        // The disabled reason wins; the channel status is sent only when the reason is null, and
        // null when both are missing.
        params["pix_credit_status"] = payment?.extraInfo?.disabledReason ?: payment?.extraInfo?.payChannelStatusSta
        params["button_name"] = payment?.paymentLineSupplementInfo?.button?.text
        params["resource_id"] = payment?.extraInfo?.marketResourceSta?.sta?.resource_id
        params["plan_id"] = payment?.extraInfo?.marketResourceSta?.sta?.plan_id
        params["material_id"] = payment?.extraInfo?.marketResourceSta?.sta?.material_id
        CashierTracker2.reportEvent("fin_checkout_pay_method_banner_ck", params)
    }

    fun trackPayInfoResult(ifHaveDetails: Boolean, remainTime: Long) {
        val params = mutableMapOf<String, Any?>()
        params["if_have_details"] = ifHaveDetails.toString()
        // Configure and remain time are sent only when there are no details, unlike
        // trackQueryDetailsResult, which always sends both.
        if (!ifHaveDetails) {
            params["configure_time"] = GlobalCashierPixCreditRouterHandler.Companion.getConfigureTime()
            params["remain_time"] = remainTime
        }
        CashierTracker2.reportEvent("fin_loan_br_pix_credit_get_pay_info_result_bt", params)
    }

    fun trackPixCreditQuestion(payInfoResponse: PayInfoResponse?) {
        val payment = payInfoResponse?.payment(226)
        val params = mutableMapOf<String, Any?>()
        val installmentDetail = JSONArray()
        // Adds one object per suggested plan; with no plans or no installment, an empty array is
        // still serialized and sent.
        payment?.installment?.suggestPlans?.forEach {
            val info = JSONObject()
            info.put("number", it.number)
            info.put("total_amount", it.totalAmount?.display)
            info.put("each_amount", it.eachAmount?.display)
            installmentDetail.put(info)
        }
        params["installment_detail"] = GsonUtils.toJson2(installmentDetail)
        params["pix_credit_status"] = payment?.extraInfo?.disabledReason ?: payment?.extraInfo?.payChannelStatusSta
        // Unlike the banner event, the button name here is a fixed value rather than read from the
        // payment.
        params["button_name"] = "question"
        CashierTracker2.reportEvent("fin_checkout_pay_credit_question_ck", params)
    }

    fun trackQueryDetailsResult(ifGetInstallmentPlan: Boolean, remainTime: Long) {
        val params = mutableMapOf<String, Any?>()
        params["if_get_installment_plan"] = ifGetInstallmentPlan.toString()
        params["configure_time"] = GlobalCashierPixCreditRouterHandler.Companion.getConfigureTime()
        params["remain_time"] = remainTime
        CashierTracker2.reportEvent("fin_loan_br_pix_credit_query_details_result_bt", params)
    }

    fun trackInstallmentPlanClick(
        source: String?,
        ifInstallmentPlanSw: String?,
        name: String,
        period: Int? = null
    ) {
        val params = mutableMapOf<String, Any?>()
        params["source"] = source
        params["if_installment_plan_sw"] = ifInstallmentPlanSw
        params["button_name"] = name
        // A null period leaves the key out entirely, while a null source or switch value is still
        // stored under its key.
        period?.let {
            params["period"] = it
        }
        CashierTracker2.reportEvent("fin_pix_credit_installment_plan_ck", params)
    }

    fun trackInstallmentPlanSwitch(
        source: String?,
        ifInstallmentPlanSw: String?,
        periodList: String? = null
    ) {
        val params = mutableMapOf<String, Any?>()
        params["source"] = source
        params["if_installment_plan_sw"] = ifInstallmentPlanSw
        // A null period list leaves the period_list key out of the event.
        periodList?.let {
            params["period_list"] = it
        }
        CashierTracker2.reportEvent("fin_pix_credit_installment_plan_sw", params)
    }

    /** The plans page shown without plans (the empty page), with its source and state. */
    fun trackInstallmentPlanShow(source: String?, ifInstallmentPlanSw: String?) {
        // Sends the same fin_pix_credit_installment_plan_sw event as the switch call, with no
        // period_list key.
        trackInstallmentPlanSwitch(source, ifInstallmentPlanSw)
    }
}
