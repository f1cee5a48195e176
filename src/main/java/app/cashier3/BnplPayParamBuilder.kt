/*
 * Derives BNPL pay parameters from the selected payments by reading only entries with channel id
 * 225: the enabled flag, whether an installment cycle exists, and the selected plan and detail.
 * The same BnplPayParam instance is updated and returned across calls. A call that finds no
 * channel-225 payment replaces it with a fresh one.
 */
package app.cashier3

import com.didi.payment.base.utils.ktx.toJson
import com.didi.global.fintech.cashier.core.utils.BnplPayParam
import com.didi.global.fintech.cashier.model.net.response.Payment

class BnplPayParamBuilder {
    private var bnplPayParam: BnplPayParam? = BnplPayParam()

    fun buildPayParam(mSelectPayments: MutableList<Payment>): BnplPayParam? {
        val tempList: MutableList<Payment> = mutableListOf()
        mSelectPayments.forEach {
            if (it.channelId == 225) {
                // When there are several channel-225 entries, the last one decides the enabled
                // flag.
                bnplPayParam?.isBnplEnabled = !it.disabled
            }
            if (it.channelId == 225) {
                tempList.add(it)
            }
        }
        if (tempList.isNotEmpty()) {
            tempList.forEach { tempPay ->
                bnplPayParam?.isBnplInstallment = tempPay.paymentCycleInstallment != null
                // Only selected plans, and selected details within them, are written, and the last
                // selected one wins. Example: with plan A unselected and plan B selected with
                // detail x selected, the result holds B's periodType and text, and x as JSON.
                tempPay.paymentCycleInstallment?.installmentPlans?.forEach { tempPlan ->
                    if (tempPlan.isSelected) {
                        bnplPayParam?.periodType = tempPlan.periodType
                        bnplPayParam?.periodMessage = tempPlan.text
                        tempPlan.installmentDetails?.forEach {
                            if (it.isSelected) {
                                bnplPayParam?.installmentDetail = it.toJson()
                            }
                        }
                    }
                }
            }
        } else {
            bnplPayParam = BnplPayParam()
        }
        return bnplPayParam
    }
}
