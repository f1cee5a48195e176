/*
 * Header of a cashier page (close icon, title): the binder that the Pix, policy and result
 * presenters bind to their page's header part (bind, bindTo and bindView of BaseViewBinder). It is
 * the page's PayTitleView: onData takes the title from the pay info (the policy's title, else the
 * navigation title) or from a plain string, updateTitle sets it, setLoading hides the header while
 * the page loads. A tap on the close icon goes to the pay presenter's onHeaderClick("header");
 * the Pix presenters get what the page's back key gives them: "key" to showMessage.
 */
package com.didi.global.fintech.cashier.core.viewbinder

import app.cashier.callback2.BaseCashierCallback
import app.cashier.callback2.HeaderView
import app.cashier.callback2.HeaderViewBinderTarget
import cashier.view.CashierPageView
import cashier.view.PayTitleView
import com.didi.global.fintech.cashier.core.presenter.GlobalCashierPayPresenter
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import com.didi.global.fintech.cashier.ui.HeaderViewType

class GlobalCashierHeaderViewBinder(presenter: Any?) :
    BaseViewBinder<BaseCashierCallback, Any?, Any>(presenter), PayTitleView {

    private var title: String? = null

    private var headerType: HeaderViewType = HeaderViewType.LEFT

    override fun setupView(data: Any?) {
        when (data) {
            is String -> title = data
            is PayInfoResponse -> title = data.policyInfo?.title ?: data.showInfo?.naviTitle ?: title
        }
        render()
    }

    override fun updateTitle(title: String?, hasSubTitle: Boolean) {
        this.title = title
        render()
    }

    override fun setHeaderType(headerViewType: HeaderViewType) {
        headerType = headerViewType
        render()
    }

    override fun setLoading(loading: Boolean) {
        view?.setVisible(!loading)
    }

    /** The title shown now; null until data or updateTitle gives one. */
    fun getTitle(): String? = title

    private fun render() {
        when (val target = view) {
            is HeaderViewBinderTarget -> target.bindHeader(::onHeaderClick, title, headerType == HeaderViewType.RIGHT)
            is HeaderView -> target.bind({ onHeaderClick(HeaderViewType.LEFT) }, title)
        }
    }

    private fun onHeaderClick(target: HeaderViewType) {
        if (target == HeaderViewType.LEFT) {
            when (val p = presenter) {
                is GlobalCashierPayPresenter -> p.onHeaderClick("header")
                is CashierPageView -> p.showMessage("key")
            }
        }
    }
}
