/*
 * The coupon part of a boleto order request: the applied coupon and the amounts it changes, in
 * cents; left empty when no coupon applies.
 */
package com.didi.payment.utilities.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CsOrderCouponModel : Serializable {
    var couponId: String? = null
    var couponAmount: Int = 0
    @SerializedName("originalAmount")
    var OriginalAmount: Int = 0
    var afterCouponAmount: Int = 0
    var utcOffset: Int = 0
    var batchNo: String? = null
    var hasCoupon: String? = null
}
