/*
 * Fills the Pix bank details view from an org details response and routes its pay button and item
 * selection to the presenter. The binder always reports itself available and its data valid.
 */
package com.didi.global.fintech.cashier.pix.viewbinder

import callback.PixBankDetailsView
import cashier.presenter.contract.PixBankSelectView
import com.didi.global.fintech.cashier.core.datapraser.ViewBinderDataParser
import com.didi.global.fintech.cashier.core.viewbinder.BaseViewBinder
import com.didi.global.fintech.cashier.model.net.response.pix.PixOpenBankOrgDetailsResponse
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

class GlobalCashierPixBankDetailsViewBinder(presenter: PixBankSelectView) : BaseViewBinder<PixBankDetailsView,PixBankSelectView,Any>(presenter){

    override fun isAvailable(): Boolean {
        return true
    }

    override fun isDataValid(data: Any?): Boolean {
        return true
    }

    override fun setupView(data: Any?) {
        super.setupView(data)
        // data must be null or a PixOpenBankOrgDetailsResponse, because the plain cast throws for
        // any other type; null data gives null for every field shown below.
        val action = data as PixOpenBankOrgDetailsResponse?
        view?.bind(PixBankData(orgName = action?.orgName, orgLogo = action?.orgLogo))
        view?.setPayButtonText(action?.button)
        view?.showDetails(action?.orgDesc,action?.subOrgTitle,action?.subOrgNames)

        view?.showTerms(ViewBinderDataParser.transferList(action?.officialLink, ViewBinderDataParser.Companion::transferPixOfficialLinkItemToBankLinkItem))

        // Passed as a method reference, so each click calls presenter.dismissLoading directly.
        view?.setOnPayClickListener(presenter::dismissLoading)
        view?.setItemSelectedListener { url ->
            presenter.showError(url)
        }
    }
}
