/*
 * Binds the Pix bank confirm view to its presenter. setupView connects the view's empty, dismiss,
 * error and bank-selected callbacks to presenter calls, then fills the confirm button, tips, terms
 * and confirm items from the action's data. As a PixBankView, it also lets the presenter push a
 * CPF string and the chosen bank back into the view.
 */
package com.didi.global.fintech.cashier.pix.viewbinder

import app.cashier.callback2.PixConfirmView
import cashier.presenter.contract.PixBankListView
import cashier.presenter.contract.PixBankView
import com.didi.global.fintech.cashier.core.datapraser.ViewBinderDataParser
import com.didi.global.fintech.cashier.core.viewbinder.BaseViewBinder
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

class GlobalCashierPixBankConfirmViewBinder(presenter: PixBankListView) :
        BaseViewBinder<PixConfirmView, PixBankListView, CashierAction>(presenter), PixBankView {


    /**
     * Both checks return true, so this binder is used whatever the data holds.
     */
    override fun isAvailable(): Boolean {
        return true
    }

    override fun isDataValid(data: Any?): Boolean {
        return true
    }

    override fun setupView(data: Any?) {
        super.setupView(data)
        view?.setPayClickListener {
            presenter.showEmptyBanks()
        }
        view?.setItemClickListener {
            presenter.dismissDialog()
        }
        view?.setBankSelectListener { msg ->
            presenter.showErrorMessage(msg)
        }
        view?.setBankClickListener { bankData ->
            presenter.onBankSelected(bankData)
        }
        // A null action or actionData passes nulls on to the view; list fields go through
        // transferList with a converter for each item.
        view?.showTipsAndButton(action?.actionData?.pixConfirmButton,action?.actionData?.pixTips)

        view?.bindTerms(ViewBinderDataParser.transferList(action?.actionData?.pixTerm, ViewBinderDataParser.Companion::transferPixOfficialLinkItemToBankLinkItem),action?.actionData?.explanation)

        view?.bindItems(ViewBinderDataParser.transferList(action?.actionData?.confirmItems, ViewBinderDataParser.Companion::transferPixOpenBankConfirmItemToConfirmItem))
    }

    override fun showMessage(cpf: String) {
        view?.setCpf(cpf)
    }

    override fun setBankInfo(bankInfo: PixBankData?) {
        view?.bindBank(bankInfo)
    }

}
