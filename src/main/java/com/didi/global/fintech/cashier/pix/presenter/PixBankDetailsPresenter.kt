/*
 * Runs the open-banking bank details page. When the view attaches, it binds the header and details
 * view binders, sets the title and reports a view event. A bank request calls
 * `requestOpenBankOrgDetails`, and the response is handed to the bound details view binder.
 * `showError` opens a URL through `stepInterceptor`. `dismissLoading` ends with result code 2.
 */
package com.didi.global.fintech.cashier.pix.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cashier.callback.LoadingView
import com.didi.global.fintech.cashier.core.presenter.PresenterUtils
import com.didi.global.fintech.cashier.core.processor.PaySyncLoadingProcessor
import com.didi.global.fintech.cashier.core.viewbinder.GlobalCashierHeaderViewBinder
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.response.pix.PixOpenBankOrgDetailsResponse
import com.didi.global.fintech.cashier.pix.viewbinder.GlobalCashierPixBankDetailsViewBinder
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData
import cashier.presenter.contract.PayPresenterView
import cashier.presenter.contract.PixBankSelectView
import cashier.view.ActivityResultHandler
import cashier.view.PayPageDelegate
import cashier.view.PayTitleView
import cashier.track.CashierTracker2

class PixBankDetailsPresenter(context: Context, lifecycleOwner: LifecycleOwner,
                              viewModelStoreOwner: ViewModelStoreOwner,
                              sceneId: String?, private val callback: ActivityResultHandler)
    : GlobalCashierPixCorePresenter(context, lifecycleOwner, viewModelStoreOwner, sceneId),
    PixBankSelectView {
    /**
     * Registered under `LoadingView` in `detachView`, alongside the base class's processors.
     */
    private val loadingProcessor = PaySyncLoadingProcessor(context, lifecycleOwner)

    /**
     * Only the first bound details view binder receives the response; if none is bound, the
     * response is dropped.
     */
    override fun onOpenBankOrgDetailsResult(r: PixOpenBankOrgDetailsResponse) {
        PresenterUtils.getViewBinders(this).filterIsInstance<GlobalCashierPixBankDetailsViewBinder>()
            .firstOrNull()?.onData(r)
    }

    /**
     * Null when `payPage` isn't a `PayPresenterView`; both binders are then bound with null
     * presenters.
     */
    val pixView get() = (payPage as? PayPresenterView)

    override fun onViewAttached(view: PayPageDelegate?) {
        super.onViewAttached(view)
        val headerViewBinder = GlobalCashierHeaderViewBinder(this)
        headerViewBinder.bind(pixView?.getPayStatePresenter())
        val binder = GlobalCashierPixBankDetailsViewBinder(this)
        binder.bind(pixView?.getPixStatePresenter())
        PresenterUtils.getViewBinders(this).filterIsInstance<PayTitleView>().firstOrNull()
            ?.updateTitle(appContext.getString(R.string.Fintech_Payment_openbanking_FRRZ_WBwb))
        CashierTracker2.reportEvent("fin_bank_details_sw")
    }

    override fun dismissLoading() {
        // Reports result code 2 to the caller; nothing else on this page is changed here.
        callback.setResultCode(2)
    }

    override fun showError(url: String?) {
        // The URL is wrapped as an open-URL action; when `stepInterceptor` is null, only the click
        // event is reported.
        val action = CashierAction.insOpenUrl(url)
        stepInterceptor?.intercept(appContext, lifecycleOwner,
            viewModelStoreOwner, action)
        CashierTracker2.reportEvent("fin_bank_details_ck")
    }

    override fun detachView() {
        super.detachView()
        registerProcessor(loadingProcessor, LoadingView::class.java)
    }

    override fun onBankSelected(data: PixBankData?) {
        // Null bank data sends no details request.
        data?.run {
            requestOpenBankOrgDetails(this)
        }
    }
}
