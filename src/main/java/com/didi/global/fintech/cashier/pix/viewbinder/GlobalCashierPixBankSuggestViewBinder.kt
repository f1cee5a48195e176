/*
 * Binds the suggested-bank strip of the Pix bank dialog from a list of bank items and routes
 * selection and removal back to the presenter. Any data is accepted and the view is always
 * visible, so the three-way branch on the list decides what is drawn.
 */
package com.didi.global.fintech.cashier.pix.viewbinder

import com.didi.global.fintech.cashier.core.datapraser.ViewBinderDataParser
import com.didi.global.fintech.cashier.core.viewbinder.BaseViewBinder
import com.didi.global.fintech.cashier.model.net.response.pix.PixBankItem
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData
import cashier.presenter.contract.PixBankDialogView
import ui.PixView
import app.cashier.callback2.PixBankListener

class GlobalCashierPixBankSuggestViewBinder(presenter: PixBankDialogView) :
    BaseViewBinder<PixView, PixBankDialogView, List<PixBankItem>>(presenter) {
    override fun onData(data: Any?) {
        super.onData(data)
        view?.setListener(object : PixBankListener {
            override fun onPixBankSelected(bankData: PixBankData?) {
                presenter.showBankItem(bankData, 3)
            }

            override fun onPixBankRemoved(bankData: PixBankData?) {
                presenter.selectBank(bankData)
            }
        })
        // A non-empty list is converted and shown, an empty list shows one placeholder row, and a
        // null model clears the view with an empty list.
        when (model?.isNotEmpty()) {
            true -> {
                model?.let {
                    // If conversion returns null, showBanks is not called and the earlier rows
                    // remain.
                    ViewBinderDataParser.transformList(
                        it, ViewBinderDataParser::transferPixBankItemToPixBankData
                    )?.let { banks ->
                        view?.showBanks(banks)
                    }
                }
            }
            false -> view?.showBanks(listOf(PixBankData.getDefault()))
            null -> view?.showBanks(listOf())
        }
    }

    override fun isValid(data: Any?): Boolean {
        return true
    }

    override fun isVisible(): Boolean {
        return true
    }
}
