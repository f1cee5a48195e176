/*
 * Presenter of the Pix bank guide page. The tips come complete with the route (nothing is
 * fetched), so loading hands them straight to the view.
 */
package com.didi.payment.transfer.guidepage.presenter

import android.content.Context
import com.didi.payment.transfer.channels.TransChannelResp
import com.didi.payment.transfer.guidepage.IPixBankGuideView

class PixBankGuidePresenter(val context: Context?, private val view: IPixBankGuideView) : IPixBankGuidePresenter {

    override fun loadData(tips: TransChannelResp.DisableTips?) {
        view.display(tips)
    }
}
