/*
 * Drives a Pix bank search page. On attach it binds header, search and suggestion view binders to
 * parts of the page's PayRecordView, then routes search text and close events back into the
 * presenter. Typed text goes through applySearchFilter, which either clears the suggestion binder
 * or fills it with PixBankStore.filterBanks results. Picking a bank either runs a
 * PixDetailsInterceptor or sets result code 1 on the callback and hands the bank to PixBankStore.
 * Binders are found by type through PresenterUtils on every lookup, so the lookups only take
 * effect once attachView has bound them.
 */
package com.didi.global.fintech.cashier.pix.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import com.didi.global.fintech.cashier.core.interceptor.PixDetailsInterceptor
import com.didi.global.fintech.cashier.core.presenter.PresenterUtils
import com.didi.global.fintech.cashier.core.processor.PaySyncLoadingProcessor
import com.didi.global.fintech.cashier.core.viewbinder.GlobalCashierHeaderViewBinder
import com.didi.global.fintech.cashier.core.vm.PixBankStore
import com.didi.global.fintech.cashier.pix.contract.IGlobalCashierPixBankSearchViewBinder
import com.didi.global.fintech.cashier.pix.viewbinder.GlobalCashierPixBankSearchViewBinder
import com.didi.global.fintech.cashier.pix.viewbinder.GlobalCashierPixBankSuggestViewBinder
import com.didi.global.fintech.cashier.ui.HeaderViewType
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

import cashier.callback.LoadingView
import cashier.presenter.contract.PayRecordView
import cashier.presenter.contract.PixBankDialogView
import cashier.view.ActivityResultHandler
import cashier.view.PayPageDelegate
import cashier.view.PayTitleView

class GlobalCashierPixBankPresenter2(context: Context,
                                      lifecycleOwner: LifecycleOwner,
                                      viewModelStoreOwner: ViewModelStoreOwner,
                                      orderId: String?,
                                      private val callback: ActivityResultHandler
) : GlobalCashierPixCorePresenter(context, lifecycleOwner, viewModelStoreOwner, orderId), PixBankDialogView  {

    /**
     * Built at construction with the presenter's context and lifecycle owner, but only registered
     * through addProcessor in detachView.
     */
    private val loadingProcessor: PaySyncLoadingProcessor =
        PaySyncLoadingProcessor(context, lifecycleOwner)

    companion object {

        // Blank covers null, empty or whitespace only, so "  " clears the list while "ba" filters
        // it.
        private fun applySearchFilter(presenter: GlobalCashierPixBankPresenter2, filter: String?) {
            if (filter.isNullOrBlank()) {
                // An empty query clears the suggestion list
                PresenterUtils.getViewBinders(presenter).filterIsInstance<GlobalCashierPixBankSuggestViewBinder>().firstOrNull()?.onData(null)
            } else {
                presenter.filterBankSuggestions(filter)
            }

        }
        // Runs when the search box's close button is clicked and switches the title binder's
        // header to the LEFT type.
        private fun setHeaderLeft(presenter: GlobalCashierPixBankPresenter2) {
            PresenterUtils.getViewBinders(presenter).filterIsInstance<PayTitleView>().firstOrNull()?.setHeaderType(
                HeaderViewType.LEFT)
        }

    }

    override fun attachView(view: PayPageDelegate?) {
        super.attachView(view)
        // super.attachView runs first so getPageView can supply the PayRecordView; if the page
        // view is not one, getPixModel is null and each binder is bound with null.
        GlobalCashierHeaderViewBinder(this).bind(getPixModel()?.getPayStatePresenter())
        GlobalCashierPixBankSearchViewBinder(this).bindView(getPixModel()?.getPayStateModel())
        GlobalCashierPixBankSuggestViewBinder(this).bindView(getPixModel()?.getRecordPresenter())

        // Each lookup takes the first binder of the requested type; if none matches, the safe call
        // skips the step.
        PresenterUtils.getViewBinders(this).filterIsInstance<PayTitleView>().firstOrNull()?.onData(null)
        PresenterUtils.getViewBinders(this).filterIsInstance<IGlobalCashierPixBankSearchViewBinder>().firstOrNull()?.setStyle(
            IGlobalCashierPixBankSearchViewBinder.Style.SearchPage)
        // The listener calls applySearchFilter on every search text change.
        PresenterUtils.getViewBinders(this).filterIsInstance<IGlobalCashierPixBankSearchViewBinder>().firstOrNull()
            ?.setOnSearchTextListener {
                applySearchFilter(this, it)
        }
        PresenterUtils.getViewBinders(this).filterIsInstance<IGlobalCashierPixBankSearchViewBinder>().firstOrNull()
            ?.setOnCloseClickListener {
                setHeaderLeft(this)
            }
        // The suggestion list starts empty until text is entered.
        PresenterUtils.getViewBinders(this).filterIsInstance<GlobalCashierPixBankSuggestViewBinder>().firstOrNull()?.onData(null)


    }
    fun getPixModel(): PayRecordView? {
        // The safe cast yields null instead of throwing when the page view is not a PayRecordView.
        return pageView as? PayRecordView
    }

    fun filterBankSuggestions(filter: String) {
        // Replaces the suggestion list with whatever PixBankStore.filterBanks returns for the
        // query.
        PresenterUtils.getViewBinders(this).filterIsInstance<GlobalCashierPixBankSuggestViewBinder>().firstOrNull()?.onData(PixBankStore.filterBanks(filter))
    }

    override fun clearSelection() {
    }


    override fun selectBank(data: PixBankData?) {
        // Nothing happens if getBaseInterceptor returns null; a null data is passed on unchanged.
        baseInterceptor?.intercept(
            appContext,
            PixDetailsInterceptor(data)
        )
    }

    override fun showBankItem(bank: PixBankData?, index: Int) {
        // The result code is set even when bank is null; only a non-null bank reaches
        // PixBankStore.invokeBankCallback.
        callback.setResultCode(1)
        bank?.let {
            PixBankStore.invokeBankCallback(it)
        }
    }
    override fun detachView() {
        super.detachView()
        // This registration happens after super.detachView has run.
        registerProcessor(loadingProcessor, LoadingView::class.java)
    }
}
