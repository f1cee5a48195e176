/*
 * Response carrying an address detail, an IncomePageInfo and a backToStatusPage string, each null
 * when missing.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import com.didi.payment.commonsdk.net.WBaseResp

data class AddressInfo(

        var addressPageInfo: AddressDetail? = null,
        var requestInfo: IncomePageInfo? = null,
        var backToStatusPage: String? = null

) : WBaseResp()
