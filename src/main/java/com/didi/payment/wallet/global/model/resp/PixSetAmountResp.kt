/*
 * Carries PixSetAmountDetailInfo as the nullable data payload of a WBaseResp.
 */
package com.didi.payment.wallet.global.model.resp

import com.didi.payment.commonsdk.net.WBaseResp

data class PixSetAmountResp(
    @JvmField var data: PixSetAmountDetailInfo?
) : WBaseResp()
