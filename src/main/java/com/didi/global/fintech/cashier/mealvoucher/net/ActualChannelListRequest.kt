/*
 * Request body for the channel list call: optional channel id, source id and extra transaction
 * info, plus the common cashier parameters.
 */
package com.didi.global.fintech.cashier.mealvoucher.net

import com.didi.global.fintech.cashier.model.net.request.CashierRequestCommonParams

data class ActualChannelListRequest(
        private var channel_id: Int? = null,
        private var source_id: String? = null,
        private var trans_extra_info: String? = null
) : CashierRequestCommonParams()
