/*
 * Wraps a CpfStatusResult as the data payload of a WBaseResp response.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import com.didi.payment.commonsdk.net.WBaseResp

data class CpfStatusInfo(
        var data: CpfStatusResult? = null
) : WBaseResp()
