/*
 * Presenter side of the Pix bank guide page: takes the disable tips the page was opened with.
 */
package com.didi.payment.transfer.guidepage.presenter

import com.didi.payment.transfer.channels.TransChannelResp

interface IPixBankGuidePresenter {
    fun loadData(tips: TransChannelResp.DisableTips?)
}
