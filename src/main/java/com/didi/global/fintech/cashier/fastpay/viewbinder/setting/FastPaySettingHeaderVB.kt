/*
 * Binds the settings header's back action, routing a tap to the presenter's onBackPressed; the
 * response's content is never read.
 */
package com.didi.global.fintech.cashier.fastpay.viewbinder.setting

import app.cashier.callback2.HeaderView
import app.mvp.PresenterBinder
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayInfoResponse
import fastpay.contract.FastPayDataCallback
import fastpay.contract.FastPayInfoView

class FastPaySettingHeaderVB(presenter: FastPayInfoView) : PresenterBinder<FastPayInfoResponse, FastPayInfoView, HeaderView>(presenter), FastPayDataCallback<FastPayInfoResponse, HeaderView> {

    fun onBackClick() {
        presenter.onBackPressed()
    }

    /**
     * Runs on every data delivery and rebinds the same back handler each time.
     */
    override fun onDataReceived(data: FastPayInfoResponse) {
        view?.bind(::onBackClick,"")
    }
}
