/*
 * One boleto bill as the bill query returns it: the amount (display text, yuan and cent forms,
 * currency symbol), the payment link, the payment modes with their limits, the zero-amount notice,
 * the account status and the opaque metadata and biz content the order is created with; the page
 * shows its amount title, header rows and description, and schedules no later than its due date.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

data class BoletoDetailData(
    var amount: String? = null,
    var amountYuan: String? = null,
    var amountCent: Long? = null,
    var currencySymbol: String? = null,
    var linkUrl: String? = null,
    var payModeSection: PaySection? = null,
    var needToJumpZeroBill: Boolean? = null,
    var zeroAmountView: ZeroAmountView? = null,
    var accountStatus: Int? = null,
    var metadata: String? = null,
    var bizContent: String? = null,
    var amountInDouble: Double? = null,
    var amountTitle: String? = null,
    var headerSection: List<HeaderSection?>? = null,
    var description: String? = null,
    /** yyyy-MM-dd */
    var dueDate: String? = null,
) : Serializable
