/*
 * Serializable holder of nested lists of penalty pages, external ids and log data; every field may
 * be null.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

data class PenaltyFlowsList(
    var penaltyListInfos: List<List<PenaltyPage>>? = null,
    var externalIdInfoList: List<String>? = null,
    var logData: Map<String, Any>? = null
) : Serializable
