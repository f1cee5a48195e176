/*
 * Converts between three payment models (GPayMethodItemV2, Payment and BasicPayment) by copying
 * the channel id, amount, extra info and sales field by field into newly created objects. Sales
 * are rebuilt as new sale objects, so a result never shares its list or sale instances with its
 * source. The mappers differ in how they handle null: only toGPayMethodItem keeps a missing
 * extraInfo or sales as null.
 */
package app.cashier3

import com.didi.global.fintech.cashier.model.net.response.BasicPayment
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.user.model.GPayMethodItemV2

object PaymentMapper {

    fun toPayment(srcData: GPayMethodItemV2): Payment {
        // 业务代码：将用户侧支付方式映射为支付请求模型
        return Payment().apply {
            this.channelId = srcData.channelId
            this.amount = srcData.amount
            this.extraInfo = Payment.ExtraInfo().apply {
                cardIndex = srcData.extraInfo?.cardIndex
                installmentNumber = srcData.extraInfo?.installmentNumber
                installmentAmount = srcData.extraInfo?.installmentAmount
                fundingSource = srcData.extraInfo?.fundingSource
                signIndex = srcData.extraInfo?.signIndex
                // The two models name this field differently: firstRepayDay on the
                // GPayMethodItemV2 side and first_repay_day on the Payment side.
                first_repay_day = srcData.extraInfo?.firstRepayDay
            }
            sales = mutableListOf<Payment.PaymentSale>().apply {
                // Example: two source sales become a list of two new PaymentSale objects in the
                // same order, each with activityId, couponId, amount and activityType copied.
                srcData.sales?.forEach {
                    add(Payment.PaymentSale().apply {
                        activityId = it.activityId
                        couponId = it.couponId
                        amount = it.amount
                        activityType = it.activityType
                    })
                }
            }
        }
    }

    fun toGPayMethodItem(srcData: BasicPayment): GPayMethodItemV2 {
        return GPayMethodItemV2().apply {
            this.channelId = srcData.channelId
            this.amount = srcData.amount
            // Here extraInfo and sales stay null when the source's are null. So a BasicPayment
            // with null sales that passes through this mapper and then toBasicPayment comes back
            // with an empty sales list.
            this.extraInfo = srcData.extraInfo?.let {
                GPayMethodItemV2.ExtraInfoV2().apply {
                    cardIndex = srcData.extraInfo?.cardIndex
                    installmentNumber = srcData.extraInfo?.installmentNumber
                    installmentAmount = srcData.extraInfo?.installmentAmount
                    fundingSource = srcData.extraInfo?.fundingSource
                    signIndex = srcData.extraInfo?.signIndex
                    firstRepayDay = srcData.extraInfo?.first_repay_day
                }
            }
            this.sales = srcData.sales?.let {
                mutableListOf<GPayMethodItemV2.PaymentSale>().apply {
                    srcData.sales?.forEach {
                        add(GPayMethodItemV2.PaymentSale().apply {
                            activityId = it.activityId
                            couponId = it.couponId
                            amount = it.amount
                            activityType = it.activityType
                        })
                    }
                }
            }
        }
    }

    fun toBasicPayment(srcData: GPayMethodItemV2): BasicPayment {

        return BasicPayment().apply {
            this.channelId = srcData.channelId
            this.amount = srcData.amount
            // BasicPayment is filled with Payment.ExtraInfo and Payment.PaymentSale, the same
            // nested types that toPayment uses. Like toPayment, this mapper always returns a
            // non-null extraInfo and sales.
            this.extraInfo = Payment.ExtraInfo().apply {
                cardIndex = srcData.extraInfo?.cardIndex
                installmentNumber = srcData.extraInfo?.installmentNumber
                installmentAmount = srcData.extraInfo?.installmentAmount
                fundingSource = srcData.extraInfo?.fundingSource
                signIndex = srcData.extraInfo?.signIndex
                first_repay_day = srcData.extraInfo?.firstRepayDay
            }
            sales = mutableListOf<Payment.PaymentSale>().apply {
                srcData.sales?.forEach {
                    add(Payment.PaymentSale().apply {
                        activityId = it.activityId
                        couponId = it.couponId
                        amount = it.amount
                        activityType = it.activityType
                    })
                }
            }
        }

    }

    fun toPaymentFromBasic(srcData: BasicPayment): Payment {
        // Only this mapper copies periodType, installmentDetailNumber and each sale's channelId;
        // first_repay_day is not among the extra-info fields it copies.
        return Payment().apply {
            this.channelId = srcData.channelId
            this.amount = srcData.amount
            this.extraInfo = Payment.ExtraInfo().apply {
                cardIndex = srcData.extraInfo?.cardIndex
                installmentNumber = srcData.extraInfo?.installmentNumber
                installmentAmount = srcData.extraInfo?.installmentAmount
                fundingSource = srcData.extraInfo?.fundingSource
                signIndex = srcData.extraInfo?.signIndex
            }
            this.periodType = srcData.periodType
            this.installmentDetailNumber = srcData.installmentDetailNumber
            sales = mutableListOf<Payment.PaymentSale>().apply {
                srcData.sales?.forEach {
                    add(Payment.PaymentSale().apply {
                        activityId = it.activityId
                        couponId = it.couponId
                        amount = it.amount
                        activityType = it.activityType
                        channelId = it.channelId
                    })
                }
            }
        }
    }
}
