/*
 * Process-wide wallet flags shared between pages. ANCHOR_HOME_CARD asks the v4 home list to
 * scroll once to the gift card: 1 means scroll, and HomeContentV4 sets it back to -1 when it acts
 * on it. isRefund is set by the penalty document page when it lists the refund orders.
 */
package com.didi.payment.base.cons

object WalletExtraConstant {
    @JvmField
    var ANCHOR_HOME_CARD: Int = -1

    @JvmField
    var isRefund: Boolean = false
}
