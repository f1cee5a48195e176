/*
 * Serializable amount-setting data: nullable Long current, minimum and maximum values, labels, a
 * notice list, an optional PixPendingNotice and a notEdit flag.
 */
package com.didi.payment.wallet.global.model.resp

import java.io.Serializable

data class PixSetAmountDetailInfo(
    @JvmField var title: String?,
    @JvmField var desc: String?,
    @JvmField var curVal: Long?,
    @JvmField var minVal: Long?,
    @JvmField var maxVal: Long?,
    @JvmField var rangeLabel: String?,
    @JvmField var buttonLabel: String?,
    @JvmField var noticeList: List<String>?,
    @JvmField var pendingNotice: PixPendingNotice?,
    @JvmField var notEdit: Boolean?
) : Serializable
