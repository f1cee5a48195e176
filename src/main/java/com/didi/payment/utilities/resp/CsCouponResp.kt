/*
 * The coupon the boleto detail page applies to the order: chosen on the coupon page (which answers
 * with this JSON) or taken from the offer answer. Amounts are in cents.
 */
package com.didi.payment.utilities.resp

import com.didi.payment.commonsdk.net.WBaseRespTemplate
import java.io.Serializable

class CsCouponResp : WBaseRespTemplate<CsCouponResp.CsCouponData>() {

    class CsCouponData : Serializable {
        var couponId: String? = null
        var couponAmount: Int = 0
        var originalAmount: Int = 0
        var afterCouponAmount: Int = 0
        var formattedCouponAmount: String? = null
        var formattedOriginalAmount: String? = null
        var formattedAfterCouponAmount: String? = null
        var currencySymbol: String? = null
        var hasCoupons = false
        var batchNo: String? = null
        var utcOffset: Int = 0
        var couponLinkUrl: String? = null
    }
}
