/*
 * Runs the open-banking order confirmation page. When the view attaches, it binds the header and
 * confirm view binders and sets the title. It then fills the bank view from the `actionData` of
 * `cashierAction` and keeps the `cpf` and `encrypted` values that a later prepay request uses. The
 * CPF input drawer can replace those values before `showEmptyBanks` sends them through
 * `requestPrepay`. Pay-status callbacks either post a result to `PixBankStore` or show a failure
 * dialog. Redirect actions and that dialog end the flow through `callback.setResultCode(3)`.
 */
package com.didi.global.fintech.cashier.pix.presenter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cashier.callback.LoadingView
import cashier.callback.PayStatusListener
import com.didi.global.fintech.cashier.core.interceptor.PixDetailsInterceptor
import com.didi.global.fintech.cashier.core.presenter.PresenterUtils
import com.didi.global.fintech.cashier.core.processor.PaySyncLoadingProcessor
import com.didi.global.fintech.cashier.core.viewbinder.GlobalCashierHeaderViewBinder
import com.didi.global.fintech.cashier.core.vm.AppToRedirectActionVM
import com.didi.global.fintech.cashier.core.vm.PixBankStore
import com.didi.global.fintech.cashier.lib.sofibridge.utils.EventObserver
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse
import com.didi.global.fintech.cashier.pix.processor.ErrorDialogProcessor
import com.didi.global.fintech.cashier.pix.viewbinder.GlobalCashierPixBankConfirmViewBinder
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.dialog.ActionListener
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierCPFInputDrawer
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierDialogFactory
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData
import cashier.presenter.contract.CashierPayPresenterView
import cashier.presenter.contract.PixBankListView
import cashier.presenter.contract.PixBankView
import app.cashier.callback.CashierNetErrorCallback
import cashier.view.ActivityResultHandler
import cashier.view.PayPageDelegate
import cashier.view.PayTitleView
import cashier.track.CashierTracker2
import app.cashier3.PaymentMapper
import com.didi.global.fintech.cashier.user.model.GPayMethodItemV2

class PixOpenBankPresenter(context: Context, lifecycleOwner: LifecycleOwner,
                           viewModelStoreOwner: ViewModelStoreOwner, sceneId: String?, private val callback: ActivityResultHandler)
    : GlobalCashierPixCorePresenter(context, lifecycleOwner, viewModelStoreOwner, sceneId),
    PixBankListView, PayStatusListener {
    /**
     * Registered under `LoadingView` in `detachView`; `showEmptyBanks` shows its loading right
     * after starting the prepay request.
     */
    private val loadingProcessor = PaySyncLoadingProcessor(context, lifecycleOwner)
    /**
     * The drawer is created lazily on the first `dismissDialog` call and then reused, so its
     * listeners are reassigned on every call.
     */
    private val cpfDrawer by lazy {
        GlobalCashierCPFInputDrawer()
    }

    private val appProcessor = ErrorDialogProcessor(context)

    /**
     * Built in `onViewAttached`; its `orgId` is sent with the prepay request in `showEmptyBanks`.
     */
    private var bankData: PixBankData? = null
    /**
     * Starts as the CPF from `actionData`; the drawer's confirm listener overwrites it with the
     * typed value.
     */
    private var cpf: String? = null
    /**
     * Defaults to true when `actionData` gives no flag; set to false once a CPF is typed into the
     * drawer.
     */
    private var encrypted: Boolean = true

    // Finishes the cashier when the redirected app reports action 2 or 3
    private fun observeRedirectAction(){
       // The `LiveData` is observed with `lifecycleOwner`, so values arrive only while that owner
       // is active.
       ViewModelProvider(viewModelStoreOwner)[AppToRedirectActionVM::class.java].redirectActionLiveData.observe(lifecycleOwner, EventObserver{
           handleRedirectResult(it)})
    }

    /**
     * Only types 2 and 3 end the flow with result code 3; any other value is ignored.
     */
    private fun handleRedirectResult(type: Int) {
        when(type){
            2, 3->{
                //结束支付，收银台有内容的话，也结束掉
                callback.setResultCode(3)
            }
        }
    }

    override fun onBankSelected(data: PixBankData?) {
        // The selected bank is wrapped in an interceptor; if `baseInterceptor` is null, nothing
        // happens.
        val processor = PixDetailsInterceptor(data)
        baseInterceptor?.intercept(appContext, processor)
    }

    override fun onViewAttached(view: PayPageDelegate?) {
        super.onViewAttached(view)
        val headerViewBinder = GlobalCashierHeaderViewBinder(this)
        headerViewBinder.bind(getPixView()?.getPayStatePresenter())
        val binder = GlobalCashierPixBankConfirmViewBinder(this)
        binder.bind(getPixView()?.getPixPresenter())
        PresenterUtils.getViewBinders(this).filterIsInstance<PayTitleView>().firstOrNull()?.updateTitle(appContext.getString(R.string.Fintech_Payment_openbanking_UqJa_CBui))
        // Each field is null when `cashierAction` or its `actionData` is null.
        bankData = PixBankData(orgId = cashierAction?.actionData?.orgId, orgName = cashierAction?.actionData?.orgName, orgLogo = cashierAction?.actionData?.orgLogo)
        PresenterUtils.getViewBinders(this).filterIsInstance<PixBankView>().firstOrNull()?.setBankInfo(bankData)
        PresenterUtils.getViewBinders(this).filterIsInstance<PixBankView>().firstOrNull()?.onData(cashierAction)
        cpf = cashierAction?.actionData?.cpf
        // For example, `actionData.encrypted == null` keeps `encrypted = true`.
        encrypted = cashierAction?.actionData?.encrypted ?: true
        CashierTracker2.reportEvent("fin_order_confirmation_sw", mutableMapOf<String, Any?>().apply {
            put("org_id", cashierAction?.actionData?.orgId)
            put("org_name", cashierAction?.actionData?.orgName)
        })
    }

    fun getPixView(): CashierPayPresenterView? {
        return payPage as? CashierPayPresenterView
    }

    /**
     * Any response posts result 1 under `"pix_openbanking"`; the response contents are not read.
     */
    override fun onPayStatus(response: PayStatusResponse) {
        PixBankStore.postResultAndFinish("pix_openbanking", 1)
    }

    override fun dismissDialog() {
        // On confirm, the drawer's second value is shown as a message on the bank view, and its
        // first value becomes the CPF, stored as not encrypted.
        cpfDrawer.setOnConfirmListener { info, dis ->
            PresenterUtils.getViewBinders(this).filterIsInstance<PixBankView>().firstOrNull()?.showMessage(dis)
            cpf = info
            encrypted = false
            cpfDrawer.dismissAllowingStateLoss()
        }

        cpfDrawer.onStateChangeListener = {
            cpfDrawer.setButtonEnabled(it)
        }
        // The drawer and its popup event need a `FragmentActivity` context; otherwise only the
        // click event below is reported.
        if (appContext is FragmentActivity) {
            cpfDrawer.show((appContext as FragmentActivity).supportFragmentManager,
                "cpfinputDrawer")
            CashierTracker2.reportEvent("fin_pix_openbanking_cpf_popup_sw")
        }
        // `button_name` 1 marks this path; the URL path reports 2 and the prepay path reports 3.
        CashierTracker2
            .reportEvent("fin_order_confirmation_ck", mutableMapOf<String, Any?>().apply {
                put("org_id", cashierAction?.actionData?.orgId)
                put("org_name", cashierAction?.actionData?.orgName)
                put("button_name", 1)
            })
    }


    override fun showEmptyBanks() {
        // Without a CPF, no prepay is requested and nothing is tracked. `!!` is needed because a
        // mutable property can't be smart-cast.
        if (cpf != null) {
            requestPrepay(cpf!!, encrypted, bankData?.orgId, false)
            loadingProcessor.showLoading(false)
            CashierTracker2
                .reportEvent("fin_order_confirmation_ck", mutableMapOf<String, Any?>().apply {
                    put("org_id", cashierAction?.actionData?.orgId)
                    put("org_name", cashierAction?.actionData?.orgName)
                    put("button_name", 3)
                })
        }
    }

    override fun onPayStatusPolled(response: PayStatusResponse) {
        // Starts from the network-exception dialog info and replaces its title and message with
        // `failedInfo`; both become null when `failedInfo` is absent.
        GlobalCashierDialogFactory.createDialog(appContext, GlobalCashierDialogFactory.TYPE.BOTTOM,
            DialogInfo.duplicate(DialogInfo.networkExceptionDialog()).also {
                it.title = response.failedInfo?.title
                it.message = response.failedInfo?.message
            },
            object : ActionListener {
                override fun onAction() {
                    CashierTracker2.reportEvent("fin_payment_fail_no_drawer_ck")
                    // Confirming the failure dialog ends the flow with result code 3.
                    callback.setResultCode(3)
                }

            })
        CashierTracker2.reportEvent("fin_payment_fail_no_drawer_sw")
    }

    override fun showErrorMessage(url: String?) {
        // The URL is turned into an open-URL action and run through `stepInterceptor`; nothing
        // opens when that interceptor is null.
        val action = CashierAction.insOpenUrl(url)
        stepInterceptor?.intercept(appContext, lifecycleOwner,
            viewModelStoreOwner, action)

        CashierTracker2
            .reportEvent("fin_order_confirmation_ck", mutableMapOf<String, Any?>().apply {
                put("org_id", cashierAction?.actionData?.orgId)
                put("org_name", cashierAction?.actionData?.orgName)
                put("button_name", 2)
            })
    }

    override fun detachView() {
        super.detachView()
        registerProcessor(loadingProcessor, LoadingView::class.java)
        registerProcessor(appProcessor, CashierNetErrorCallback::class.java)
        // Registers this presenter under `PayStatusListener`, so pay-status results reach
        // `onPayStatus`.
        registerProcessor(this, PayStatusListener::class.java)
        (getExtra("default_payment") as List<*>?)?.run {
            selectedPayments.addAll(filterIsInstance<GPayMethodItemV2>().map { PaymentMapper.toBasicPayment(it) })
        }
        observeRedirectAction()
    }
}
