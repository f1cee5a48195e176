/*
 * A poll outcome is either Success with nullable status data or Failure with a nullable base
 * response.
 */
package com.didi.payment.wallet.global.pix

import com.didi.payment.commonsdk.net.WBaseResp
import com.didi.payment.wallet.global.pix.net.PollStatusResp

sealed class PollResult {
    data class Success(
        val data: PollStatusResp?
    ) : PollResult()

    data class Failure(
        val error: WBaseResp?
    ) : PollResult()
}
