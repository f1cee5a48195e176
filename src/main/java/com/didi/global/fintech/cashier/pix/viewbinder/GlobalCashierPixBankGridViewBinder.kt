/*
 * Fills the Pix bank grid from the action's often and more bank lists and sends bank clicks to the
 * presenter.
 */
package com.didi.global.fintech.cashier.pix.viewbinder

import cashier.presenter.contract.PixBankDialogView
import com.didi.global.fintech.cashier.core.datapraser.ViewBinderDataParser
import com.didi.global.fintech.cashier.core.viewbinder.BaseViewBinder
import com.didi.global.fintech.cashier.model.net.response.pix.PixOpenBanksResponse
import callback.PixBankGridView

class GlobalCashierPixBankGridViewBinder(presenter: PixBankDialogView) :
        BaseViewBinder<PixBankGridView, PixBankDialogView, PixOpenBanksResponse>(presenter) {

    override fun setupView(data: Any?) {
        super.setupView(data)
        view?.setOnBankClickListener {
            presenter.showBankItem(it,1)
        }
        // If action or oftenBanks is null, the section is hidden and given an empty list;
        // otherwise it shows only when a converted item is non-null.
        val bankList = action?.oftenBanks?.let { ViewBinderDataParser.transferList(it, ViewBinderDataParser.Companion::transferPixBankItemToPixBankData) }
        if (bankList!=null){
            view?.setOftenVisible(bankList.filterNotNull().isNotEmpty())
            view?.setBanks(bankList.filterNotNull())
        }else{
            view?.setOftenVisible(false)
            view?.setBanks(ArrayList())
        }
        val moreBankList = action?.moreBanks ?: ArrayList()
        view?.setAllVisible(moreBankList.filterNotNull().isNotEmpty())
    }

    /**
     * When action or oftenBanks is null, size is null, and null != 0 is true; only an empty list
     * returns false.
     */
    override fun isAvailable() =  action?.oftenBanks?.size != 0

}
