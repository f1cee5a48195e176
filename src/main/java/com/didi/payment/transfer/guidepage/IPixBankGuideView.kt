/*
 * View side of the Pix bank guide page: shows the guide built from the disable tips.
 */
package com.didi.payment.transfer.guidepage

import com.didi.payment.transfer.channels.TransChannelResp

interface IPixBankGuideView {
    fun display(tips: TransChannelResp.DisableTips?)
}
