/*
 * Body of the cashier's agree-policy request (v1/cashier/agreePolicy): the common request params,
 * the pay and the policy agreed to.
 */
package com.didi.global.fintech.cashier.model.net.request

class AgreePolicyRequest : CashierRequestCommonParams() {
    /** The pay whose policy is agreed, and the policy text and version agreed to. */
    var out_trade_id: String? = null
    var policy: String? = null
    var version: String? = null
}
