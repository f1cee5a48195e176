/*
 * Runs the privacy-policy page. It fills the header, policy and button views from the PayInfoView,
 * then loads data. When pay info arrives, it feeds the response binders and the view, and routes
 * link taps in the first TextInputView to an open-url action. A refresh either applies the stored
 * policy data for this order or dismisses the dialog, depending on whether that input is enabled.
 * An agree result that succeeds finishes the host activity with RESULT_OK; exit finishes it with
 * RESULT_CANCELED. The loading dialog is handled the same way as on the pay-success page.
 */
package com.didi.global.fintech.cashier.core.presenter

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cashier.paymethod.report.CheckoutTracker
import app.cashier3.PayInfoStore
import cashier.callback.AgreePolicyListener
import cashier.callback.LoadingView
import cashier.track.CashierTracker
import track.LoadingTracker
import cashier.view.PayInfoView
import cashier.view.PayPageDelegate
import cashier.view.PresenterRefresh
import cashier.view.TextInputView
import com.didi.global.fintech.cashier.core.viewbinder.GlobalCashierHeaderViewBinder
import com.didi.global.fintech.cashier.core.viewbinder.policy.GlobalCashierPolicyBtnViewBinder
import com.didi.global.fintech.cashier.core.viewbinder.policy.GlobalCashierPolicyViewBinder
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierLoadingView
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.response.AgreePolicyResponse
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import com.didi.sdk.util.ThreadUtils

class PolicyPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    orderId: String?,
) : GlobalCashierPayPresenter(context, lifecycleOwner, viewModelStoreOwner, orderId),
    PresenterRefresh, AgreePolicyListener, LoadingView {

    /**
     * A single dialog instance is shared by showLoading and dismissLoading.
     */
    private val loadingView: GlobalCashierLoadingView =
        GlobalCashierLoadingView.create()
    override fun onAttach() {
        super.onAttach()
        // Registers this presenter for loading and policy-agreement callbacks after the base
        // attach.
        registerCallback(this, LoadingView::class.java)
        registerCallback(this, AgreePolicyListener::class.java)
    }

    /**
     * Null whenever the page view is not a PayInfoView; each binder then receives null data.
     */
    val payView: PayInfoView?
        get() = getPageView() as? PayInfoView

    override fun bindViews(c: PayPageDelegate?) {
        super.bindViews(c)

        GlobalCashierHeaderViewBinder(this).bind(payView?.getPayInfo())
        GlobalCashierPolicyViewBinder(this).bind(payView?.getPayState())
        GlobalCashierPolicyBtnViewBinder(this).bind(payView?.getPayMethod())
        // Called only after all three binders are bound.
        loadData()
    }

    override fun onPayInfoLoaded(model: PayInfoResponse?) {
        // A null model skips the binders and the view, but the text listener and the show event
        // below still run.
        model?.let {
            getResponseBinders().forEach { headerView ->
                headerView.onData(it)
            }
            payView?.showPayInfo(it)
        }
        // Only the first TextInputView among the view binders receives the listener; if there is
        // none, link taps open nothing.
        val et = getViewBinders().firstOrNull { it is TextInputView } as? TextInputView
        et?.setTextListener {
            openPolicyUrl(it)
        }
        CashierTracker.trackEvent("fin_didipay_privacy_policy_sw")
    }

    override fun onRefresh() {
        // The stored policy data is applied only when the input reports enable() as true; false or
        // no input dismisses the dialog instead.
        if ((getViewBinders().firstOrNull { it is TextInputView } as? TextInputView)?.getEnable() == true) {
            // Reads from the shared PayInfoStore by order id instead of from the model last
            // delivered to onPayInfoLoaded.
            val payInfo = PayInfoStore.getInstance().getPayInfo(getOrderId())
            payInfo?.policyInfo?.policyData?.let {
                handlePolicyData(it)
            }
        } else {
            payView?.dismissPayDialog()
            CashierTracker.trackEvent("fin_didipay_privacy_policy_popup_sw")
        }
        CheckoutTracker.trackPrivacyPolicyClick(4)
    }

    private fun openPolicyUrl(url: String?) {
        CheckoutTracker.trackPrivacyPolicyClick(2)
        // Wraps the URL in a CashierAction; the action interceptor, if present, decides how to
        // open it with the host context, params and extras.
        val action = CashierAction.insOpenUrl(url)
        getActionInterceptor()?.intercept(getHostContext(), getActionParams(), getActionExtras(), action)
    }

    override fun onAgreePolicy(data: AgreePolicyResponse) {
        // Only an explicit true result closes the page; false or null leaves it open.
        if (data.result == true) {
            val context = getHostContext()
            if (context is Activity) {
                context.setResult(Activity.RESULT_OK)
            }
            (getHostContext() as? Activity)?.finish()
        }
    }

    override fun onExit(url: String?) {
        CheckoutTracker.trackPrivacyPolicyClick(3)
        val context = getHostContext()
        if (context is Activity) {
            // The cancel result is set only when the host is an Activity; the finish below needs
            // the same condition.
            context.setResult(Activity.RESULT_CANCELED)
        }
        (getHostContext() as? Activity)?.finish()
    }


    override fun dismissLoading() {
        LoadingTracker.updateState(0)
        // dismissAllowingStateLoss lets the dismiss go through after the host has saved its state.
        loadingView.dismissAllowingStateLoss()
    }

    override fun showLoading(cancelable: Boolean, delay: Long) {
        // Posted through ThreadUtils, so the visibility check and the show both run inside the
        // posted task, not in the caller.
        ThreadUtils.post {
            if (loadingView.isVisible) {
                return@post
            }
            (getHostContext() as? FragmentActivity)?.supportFragmentManager?.apply {
                loadingView.setCancelable(cancelable)
                LoadingTracker.updateState(1)
                // A delay of 0 shows at once; a nonzero value is passed to showWithTimeout.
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
