/*
 * Fills the fast-pay settings page from the response: title, subtitle, icon, the explain line, and
 * a list of rows ordered with the payment-order row first and the payment-limit row second. While
 * building the limit row, it copies the response's limits into limitItems and records the active
 * limit's index and the button text. onPaymentLimitClick later hands these to the presenter, so
 * that click depends on data having been received first.
 */
package com.didi.global.fintech.cashier.fastpay.viewbinder.setting

import app.cashier.callback2.FastPayInfoContentView as SettingContentView
import app.mvp.PresenterBinder
import com.didi.global.fintech.cashier.fastpay.dialog.FastPayLimitItemData
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayInfoResponse
import com.didi.global.fintech.cashier.ui.viewholder.FastPaySettingItem
import fastpay.contract.FastPayDataCallback
import fastpay.contract.FastPayInfoView

class FastPaySettingContentVB(presenter: FastPayInfoView) : PresenterBinder<FastPayInfoResponse, FastPayInfoView, SettingContentView>(presenter), FastPayDataCallback<FastPayInfoResponse, SettingContentView> {
    private var selectedIndex = 0
    private val limitItems = ArrayList<FastPayLimitItemData>()
    private var buttonText = ""

    fun onPaymentLimitClick() {
        presenter.showPaymentMethods(limitItems, selectedIndex, buttonText)
    }

    fun onPaymentOrderClick() {
        // Falls back to a fixed label when there is no response yet or it has no payment-order
        // title.
        val msg = data?.showInfo?.paymentOrderTitle ?: "Payment Order"
        presenter.showWarning(msg)
    }

    fun onTermUrlClick() {
        presenter.showInfoError(data?.showInfo?.explainUrl)
    }

    override fun onDataReceived(data: FastPayInfoResponse) {
        super.onDataReceived(data)
        view?.setTitle(data.showInfo?.title)
        view?.setSubTitle(data.showInfo?.subTitle)
        view?.setIconUrl(data.showInfo?.iconUrl)
        view?.setExplain(data.showInfo?.explain, ::onTermUrlClick)
        val items = ArrayList<FastPaySettingItem>()
        if (!data.showInfo?.paymentOrderTitle.isNullOrEmpty()) {
            // The !! relies on the isNullOrEmpty check just above.
            items.add(FastPaySettingItem.createItem(data.showInfo?.paymentOrderTitle!!,
                onClick = ::onPaymentOrderClick))
        }
        if (!data.paymentLimit?.title.isNullOrEmpty()) {
            items.add(FastPaySettingItem.createLimitItem(data.paymentLimit?.title!!, data.paymentLimit?.curLimit?.amount_display, ::onPaymentLimitClick))
            limitItems.clear()
            selectedIndex = 0
            data.paymentLimit?.payLimits?.forEachIndexed { index, payLimitItem ->
                // remember which entry is the currently active limit
                if (payLimitItem.uniqueId() == data.paymentLimit?.curLimit?.uniqueId())
                    // If several entries match, the last one wins; for example, a match at the
                    // third entry gives selectedIndex 2.
                    selectedIndex = index
                val item = FastPayLimitItemData()
                item.content = payLimitItem.amount_display
                item.amount = payLimitItem.amount
                limitItems.add(item)
            }
            buttonText = data.paymentLimit?.button ?: ""
        }

        view?.setItems(items)
    }


}
