/*
 * Wraps one nullable penalty-flows value, null by default, in a Serializable holder.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

data class NewAccountStatusInfo(
    var penaltyInfo: PenaltyFlowsList? = null
) : Serializable
