/*
 * Serializable penalty entry holding a type, a link URL, id lists and unblock deadlines; every
 * field may be null.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

data class PenaltyPage(
    var type: String? = null,
    var linkUrl: String? = null,
    var governanceIds: List<String>? = null,
    var externalIds: List<String>? = null,
    var unBlockDeadlines: List<String>? = null
) : Serializable
