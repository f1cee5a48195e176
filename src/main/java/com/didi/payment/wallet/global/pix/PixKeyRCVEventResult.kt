/*
 * Outcome of the pix-key identity check (PixRcvUtil.rcvRequest): SUCCESS carries the certified
 * token the check returned, FAILURE covers cancel and error alike.
 */
package com.didi.payment.wallet.global.pix

sealed class PixKeyRCVEventResult {
    class SUCCESS(val token: String?) : PixKeyRCVEventResult()

    class FAILURE : PixKeyRCVEventResult()
}
