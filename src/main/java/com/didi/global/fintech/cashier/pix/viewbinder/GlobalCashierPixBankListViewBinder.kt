/*
 * Binds the Pix bank list screen: after base handling it routes selection and removal to the
 * presenter, converts the other-bank items into display rows, shows them and posts the result to
 * PixBankStore. It falls back to a single empty row when neither bank list has entries, and hands
 * search text and Pix codes straight to the view.
 */
package com.didi.global.fintech.cashier.pix.viewbinder

import com.didi.global.fintech.cashier.core.datapraser.ViewBinderDataParser
import com.didi.global.fintech.cashier.core.viewbinder.BaseViewBinder
import com.didi.global.fintech.cashier.core.vm.PixBankStore
import com.didi.global.fintech.cashier.model.net.response.pix.PixOpenBanksResponse
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData
import cashier.presenter.contract.PixBankDialogView
import cashier.presenter.contract.PixCodeView
import app.cashier.callback2.PixBankListView
import app.cashier.callback2.PixBankListener

class GlobalCashierPixBankListViewBinder(presenter: PixBankDialogView) :
    BaseViewBinder<PixBankListView, PixBankDialogView, PixOpenBanksResponse>(presenter), PixCodeView {
    override fun onData(data: Any?) {
        super.onData(data)
        view?.setOnBankClickListener(object : PixBankListener {
            override fun onPixBankSelected(bankData: PixBankData?) {
                // Selection passes tag 2 to showBankItem, while the suggest binder sends 3 for the
                // same call.
                presenter.showBankItem(bankData, 2)
            }

            override fun onPixBankRemoved(bankData: PixBankData?) {
                presenter.selectBank(bankData)
            }
        })
        model?.moreBanks?.let { item ->
            ViewBinderDataParser.transformList(
                item,
                ViewBinderDataParser::transferPixBankItemToPixBankData
            )?.let {
                // run receives whatever showBankList returns, or null when view is null, and that
                // value is what gets posted.
                view?.setBankList(it.filterNotNull()).run {
                    PixBankStore.postSections(this)
                }
            }
        }
        // Show the empty placeholder when there are neither frequent nor other banks
        if (model?.oftenBanks?.filterNotNull().isNullOrEmpty() && model?.moreBanks?.filterNotNull().isNullOrEmpty()) {
            view?.setBankList(listOf(PixBankData.getDefault()))
        }
    }

    fun onSearchTextChanged(text: String?) {
        view?.showTooltipDelayed(text)
    }

    override fun showPixCode(dst: String) {
        view?.scrollToSection(dst)
    }

    override fun isVisible(): Boolean {
        // False only for a present but empty moreBanks list; a null list still counts as visible.
        return model?.moreBanks?.isEmpty() != true
    }
}
