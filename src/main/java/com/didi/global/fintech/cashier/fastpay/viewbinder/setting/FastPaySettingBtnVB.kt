/*
 * Binds the fast-pay on/off button. onDataReceived derives the status from the response's
 * switchStatus and binds the button with its click handler, while updateStatus lets callers change
 * it later. Both write the shared status field, so the view is redrawn only when that status
 * really changes.
 */
package com.didi.global.fintech.cashier.fastpay.viewbinder.setting

import app.cashier.callback2.FastPayBottomView
import app.mvp.PresenterBinder
import com.didi.global.fintech.cashier.fastpay.consts.FastPayStatus
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayInfoResponse
import fastpay.contract.FastPayDataCallback
import fastpay.contract.FastPayInfoView

class FastPaySettingBtnVB(presenter: FastPayInfoView) : PresenterBinder<FastPayInfoResponse, FastPayInfoView, FastPayBottomView>(presenter), FastPayDataCallback<FastPayInfoResponse, FastPayBottomView> {

    private var status = FastPayStatus.UNKNOWN

    /**
     * Redraws only on a real change. Because onDataReceived already stores the response's status,
     * a later updateStatus with that same status (for example ON after the data said ON) leaves
     * the view untouched.
     */
    fun updateStatus(text: String?, newStatus: FastPayStatus) {
        if (status != newStatus) {
            status = newStatus
            view?.updatePayButton(true, status == FastPayStatus.ON, text, ::onStatusBtnClick)
        }
    }

    fun onStatusBtnClick() {
        presenter.showPayInfoLoading()
    }

    override fun onDataReceived(data: FastPayInfoResponse) {
        super.onDataReceived(data)
        status = FastPayStatus.fromSwitchStatus(data.switchStatus)
        view?.updatePayButton(true, status == FastPayStatus.ON, data.showInfo?.button, ::onStatusBtnClick)
    }


}
