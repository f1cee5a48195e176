/*
 * Event data reporting a signing result for a channel, with optional card index and error fields.
 */
package com.didi.payment.base.eventbus.event

data class CommonSignResultEvent @JvmOverloads constructor(
    val status: Int,
    val channelId: Int,
    val cardIndex: String? = null,
    val errCode: Int  = 0,
    val errMsg: String? = null
) {
    companion object {
        const val STATUS_FAIL = 0
        const val STATUS_SUCCESS = 1
        const val CHANNEL_ID_PIX_JSR = 280
        const val RESULT_PADDING = 3
        const val STATUS_CANCEL = 2
    }

    /**
     * Only STATUS_SUCCESS gives true; cancel and any other code give false.
     */
    val isSuccess: Boolean
        get() = status == STATUS_SUCCESS
}
