/*
 * Serializable view model for choosing a payment-cycle installment: it holds a list of plans, and
 * each plan holds its own list of detail rows. Both levels keep a nullable selected flag that
 * isSelected reads as false when unset. The repayNote type comes from the network response model
 * Payment.
 */
package com.didi.global.fintech.cashier.ui.viewholder.item

import com.didi.global.fintech.cashier.model.net.response.Payment
import java.io.Serializable

data class PaymentCycleInstallmentVo(
    var installmentPlans:List<InstallmentPlanVo>? = null
) : Serializable{
    data class InstallmentPlanVo(
        var selected:Boolean? = null,
        var periodType:String? = null,
        var periodTypeNote:String? = null,
        var text:String? = null,
        var bgColors:List<String>? = null,
        var textColor:String? = null,
        var installmentDetails:List<InstallmentDetail>? = null
    ) : Serializable{
        /**
         * A null selected counts as not selected, so an unset plan never reads as chosen.
         */
        fun isSelected():Boolean = selected?:false
        /**
         * One selectable period option inside a plan, with preformatted text for display.
         */
        data class InstallmentDetail(
            var selected:Boolean? = null,
            var installmentDetailNumber:Int? = null,
            var firstRepaymentDetail:String? = null,
            var installmentPlanDetail:String? = null,
            var installmentPlanFeeTitle:String? = null,
            var discountedFeeInfo:String? = null,
            var originalFeeInfo:String? = null,
            var repayNote:Payment.PaymentCycleInstallmentVo.InstallmentPlanVo.RepayNote? =null
        ):Serializable{
            fun isSelected():Boolean = selected?:false
        }
    }


}
