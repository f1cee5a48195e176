/*
 * Runs the pay-success page: it receives success info, shows it, and handles the merchant button
 * that leaves the page. On attach it registers itself as the loading and success callback, then
 * commits those callbacks; once the page's param is in, it asks for the trade's success info. When success info arrives, it passes the model to every response binder
 * and to the page's SuccessView, then records a show event. A merchant-button tap records a click
 * and, after a delay, sets the result code, empties the first EmptyStateView binder and asks the
 * loaded ThreeDsLauncher to continue with the button's return URL.
 */
package com.didi.global.fintech.cashier.core.presenter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cashier.callback.LoadingView
import cashier.callback.SuccessListener
import cashier.track.CashierTracker
import track.LoadingTracker
import cashier.view.ActivityResultHandler
import cashier.view.CashierViewHolderCallback
import cashier.view.EmptyStateView
import cashier.view.PayPageDelegate
import cashier.view.SuccessView
import cashier.view.ThreeDsLauncher
import com.didi.global.fintech.cashier.core.viewbinder.GlobalCashierResultPayViewBinder
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierLoadingView
import com.didi.global.fintech.cashier.model.net.response.SuccessInfoResponse
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.global.fintech.cashier.ui.viewholder.MerchantButtonData
import com.didi.sdk.util.ThreadUtils
import com.didichuxing.foundation.spi.ServiceLoader

class PaySuccessPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    orderId: String?,
    private val callback: ActivityResultHandler,
) : GlobalCashierPayPresenter(context, lifecycleOwner, viewModelStoreOwner, orderId),
    CashierViewHolderCallback, LoadingView, SuccessListener {

    /**
     * One dialog instance is reused for every show and dismiss, so showLoading checks its
     * isVisible before showing it.
     */
    private val loadingView: GlobalCashierLoadingView =
        GlobalCashierLoadingView.create()
    /**
     * Looked up once, at construction, through the SPI ServiceLoader; when this is null the
     * delayed button action below skips the launch call.
     */
    private val resultReporter: ThreeDsLauncher? =
        ServiceLoader.create(ThreeDsLauncher::class.java).provider

    override fun onAttach() {
        super.onAttach()
        registerCallback(this, LoadingView::class.java)
        registerCallback(this, SuccessListener::class.java)
        // Runs only after both registrations, so both callback types are committed together.
        commitCallbacks()
    }

    /** The page's param is in: the success info it shows is asked for. */
    override fun onPayParamsLoaded(param: CashierParam?) {
        super.onPayParamsLoaded(param)
        onPaymentFinished()
    }

    /**
     * Evaluated again on each read from getPageView(); it is null when the page view is not a
     * SuccessView, and then the ?. calls below do nothing.
     */
    val successView: SuccessView?
        get() = getPageView() as? SuccessView


    override fun onSuccess(model: SuccessInfoResponse) {
        // Response binders get the model before the page view shows it.
        getResponseBinders().forEach {
            it.onData(model)
        }
        successView?.showSuccessInfo(model)
        CashierTracker.trackEvent("ibt_paysuccess_sw")
    }

    override fun bindViews(c: PayPageDelegate?) {
        super.bindViews(c)

        val bind = GlobalCashierResultPayViewBinder(this)
        // The binder gets whatever model the SuccessView holds now, or null when there is no
        // SuccessView.
        bind.bind(successView?.getSuccessModel())
    }

    override fun bindViewHolder(model: MerchantButtonData) {
        CashierTracker.trackEvent("ibt_paysuccess_back_ck")
        // runs 500 ms later
        ThreadUtils.postDelayed({
            // Inside the delayed task the steps run in order: result code, then clearing the
            // empty-state binder, then the launch with the host context, the 3DS order id and
            // model.returnUrl.
            callback.setResultCode(1)
            getViewBinders().firstOrNull { it is EmptyStateView }?.let {
                (it as? EmptyStateView)?.onEmpty()
            }
            resultReporter?.launchThreeDs(getHostContext(), 1, getOrderId3DS(), model.returnUrl)
        }, 500L)
    }

    override fun dismissLoading() {
        LoadingTracker.updateState(0)
        // dismissAllowingStateLoss lets the dismiss proceed even after the host has saved its
        // instance state.
        loadingView.dismissAllowingStateLoss()
    }

    override fun showLoading(cancelable: Boolean, delay: Long) {
        ThreadUtils.post {
            if (loadingView.isVisible) {
                return@post
            }
            (getHostContext() as? FragmentActivity)?.supportFragmentManager?.apply {
                loadingView.setCancelable(cancelable)
                LoadingTracker.updateState(1)
                // A delay of 0 shows the dialog at once; any other value, such as 300, goes to
                // showWithTimeout(300, ...).
                if (delay == 0L) {
                    loadingView.show(this, null)
                } else {
                    // 延迟弹窗
                    loadingView.showWithTimeout(delay, this, null)
                }
            }
        }
    }
}
