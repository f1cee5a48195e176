/*
 * Holds one bill's display fields, all nullable and null by default, so an instance can be built
 * when only some fields are known.
 */
package com.didi.payment.brazil_ui.orderquery.share

import java.io.Serializable

/**
 * Java serialization of an instance also needs every element in both lists to be serializable at
 * runtime.
 */
data class BillData(
    var iconUrl: String? = null,
    var transactionAmount: String? = null,
    var transactionAmountText: String? = null,
    var transactionStatusText: String? = null,
    var transactionStatusTextColor: String? = null,
    var detailModules: List<DetailModulesData>? = null,
    var canShare: Boolean? = null,
    var shareType: String? = null,
    var noticeInfos: List<NoticeInfosData>? = null
): Serializable
