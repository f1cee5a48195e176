/*
 * The boleto detail page's offer answer for an amount: the coupon the server applies (its amounts
 * in cents and formatted), the amounts before and after the coupon, the coupon page's link and the
 * cashback the payment earns.
 */
package com.didi.payment.utilities.resp

import com.didi.payment.commonsdk.net.WBaseRespTemplate
import java.io.Serializable

class CsCashbackResp : WBaseRespTemplate<CsCashbackResp.DataBean>() {

    class DataBean : Serializable {
        var couponData: CouponData? = null
        var totalAmountFormatted: FormattedAmount? = null
        var totalAmountFen: Int? = null
        var payAmountFen: Int? = null
        var couponLinkUrl: String? = null
        var cashbackData: CashBackData? = null
    }

    class CouponData : Serializable {
        var couponId: String? = null
        var couponAmount: Int? = null
        var couponAmountFormatted: FormattedAmount? = null
        var afterCouponAmountFormatted: FormattedAmount? = null
        var batchNo: String? = null
        var utcOffset: Int? = null
    }

    class CashBackData : Serializable {
        var activityId: Int? = null
        var cashbackAmount: Int? = null
        var cashbackAmountFormatted: FormattedAmount? = null
    }

    /** An amount as shown: the currency symbol, the number and both together. */
    class FormattedAmount : Serializable {
        var symbol: String? = null
        var value: String? = null
        var assembled: String? = null
    }
}
