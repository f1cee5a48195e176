/*
 * Drives the Pix open-banking bank picker: once set up, it registers itself and two processors as
 * listeners, shows a one-time tutorial, then loads the bank list and feeds it to the grid and list
 * binders. A bank tap, from the view or through PixBankStore, reaches onBankClick, which either
 * starts a prepay with the known CPF or opens a CPF drawer that starts it. Shared state lives in
 * PixBankStore (cached banks, the selection hook, section events) and in the cpf field, which only
 * bank-list responses fill. Outcomes go back through the ActivityResultHandler result codes.
 */
package com.didi.global.fintech.cashier.pix.presenter

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.core.presenter.PresenterUtils
import com.didi.global.fintech.cashier.core.processor.PaySyncLoadingProcessor
import com.didi.global.fintech.cashier.core.viewbinder.GlobalCashierHeaderViewBinder
import com.didi.global.fintech.cashier.core.vm.PixBankStore
import com.didi.global.fintech.cashier.core.interceptor.PixDetailsInterceptor
import com.didi.global.fintech.cashier.core.interceptor.PixSearchInterceptor
import com.didi.global.fintech.cashier.lib.sofibridge.utils.EventObserver
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse
import com.didi.global.fintech.cashier.model.net.response.PrepayResponse
import com.didi.global.fintech.cashier.model.net.response.pix.PixOpenBanksResponse
import com.didi.global.fintech.cashier.pix.contract.IGlobalCashierPixBankSearchViewBinder
import com.didi.global.fintech.cashier.pix.dialog.GlobalCashierPixTutorialView
import com.didi.global.fintech.cashier.pix.processor.ErrorDialogProcessor
import com.didi.global.fintech.cashier.pix.viewbinder.GlobalCashierPixBankGridViewBinder
import com.didi.global.fintech.cashier.pix.viewbinder.GlobalCashierPixBankListViewBinder
import com.didi.global.fintech.cashier.pix.viewbinder.GlobalCashierPixBankSearchViewBinder
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierCPFInputDrawer
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierDialogFactory
import com.didi.global.fintech.cashier.ui.dialog.ActionListener
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData
import cashier.callback.LoadingView
import cashier.callback.PayStatusListener
import app.cashier.callback.CashierNetErrorCallback
import app.screen.CashierPrefs
import cashier.track.CashierTracker2
import cashier.view.ActivityResultHandler
import cashier.view.PayPageDelegate
import cashier.view.PayTitleView
import cashier.presenter.contract.CashierPayView
import cashier.presenter.contract.PixBankDialogView
import cashier.presenter.contract.PixCodeView
import util.ternary
import app.cashier3.PaymentMapper
import com.didi.global.fintech.cashier.user.model.GPayMethodItemV2

class GlobalCashierPixBankPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    sceneId: String?,
    callback: ActivityResultHandler,
) :
    GlobalCashierPixCorePresenter(
        context,
        lifecycleOwner,
        viewModelStoreOwner,
        sceneId
    ),
    PixBankDialogView, PayStatusListener {

    /**
     * Has no initializer, so the init block at the end of the class must assign it. No property
     * initializer above that block reads it, so handlers only ever see the assigned value.
     */
    private val callback: ActivityResultHandler

    /**
     * A safe cast, so it is null when the attached view is not a CashierPayView, and every call
     * made through it is then skipped.
     */
    val pixBankView: CashierPayView?
        get() = view as? CashierPayView

    private val loadingProcessor = PaySyncLoadingProcessor(context, lifecycleOwner)
    private val pixProcessor = ErrorDialogProcessor(context)

    /**
     * Starts null and is set only in onOpenBanksResult; while it stays null, each bank tap opens
     * the CPF drawer instead of requesting a prepay.
     */
    private var cpf: String? = null

    override fun onPayStatus(response: PayStatusResponse) {
        // The status payload is not read; any status report sets result code 1.
        callback.setResultCode(1)
    }


    override fun detachView() {
        super.detachView()

        // Registers the loading processor, the error-dialog processor and this presenter under
        // their callback interfaces, so later loading, network-error and pay-status events reach
        // them.
        registerListener(loadingProcessor, LoadingView::class.java)
        registerListener(pixProcessor, CashierNetErrorCallback::class.java)
        registerListener(this, PayStatusListener::class.java)

        @Suppress("UNCHECKED_CAST")
        val list = getExtra("default_payment") as List<Any>?
        if (list != null) {
            // A null extra leaves selectedPayments unchanged; a present list is appended to what
            // is already there.
            selectedPayments.addAll(list.filterIsInstance<GPayMethodItemV2>().map { PaymentMapper.toBasicPayment(it) })
        }

        // 显示教程
        val hasTutorial = CashierPrefs.getBoolean(appContext, "pix_open_bank_tutorial", false)
        if (!hasTutorial) {
            // The flag is written before the tutorial is shown, so the tutorial appears at most
            // once even if this run is cut short.
            CashierPrefs.putBoolean(appContext, "pix_open_bank_tutorial", true)
            GlobalCashierPixTutorialView.show(appContext as FragmentActivity) { result ->
                when (result) {
                    1 -> {
                        // A tutorial result of 1 ends with result code 2 and no bank request; any
                        // other result, and every later run, goes straight to requestOpenBanks.
                        callback.setResultCode(2)
                    }

                    else -> {
                        requestOpenBanks()
                    }
                }
            }
        } else {
            requestOpenBanks()
        }

        // Each section-id event refreshes the badges on the page view.
        PixBankStore.sectionsLiveData.observe(lifecycleOwner, EventObserver { ids ->
            pixBankView?.updateBadges(ids)
        })

        PixBankStore.sectionLiveData.observe(lifecycleOwner, EventObserver { data ->
            pixBankView?.clearErrors()

            // Clears view errors, then hands the section data to the first registered PixCodeView
            // binder, if there is one.
            PresenterUtils.getViewBinders(this)
                .filterIsInstance<PixCodeView>()
                .firstOrNull()?.showPixCode(data)
        })
    }

    override fun release() {
        super.release()
        PixBankStore.onBankSelected = null
    }

    override fun bindViewBinders(delegate: PayPageDelegate?) {
        super.bindViewBinders(delegate)
        // Each binder is bound to a different property of the page view; these are all null when
        // pixBankView is null.
        GlobalCashierHeaderViewBinder(this).bind(pixBankView?.getPayStatePresenter())
        GlobalCashierPixBankSearchViewBinder(this).bindTo(pixBankView?.getPayStateModel())
        GlobalCashierPixBankGridViewBinder(this).bindTo(pixBankView?.getPixPresenter())
        GlobalCashierPixBankListViewBinder(this).bindTo(pixBankView?.getCashierPresenter())

        PresenterUtils.getViewBinders(this)
            .filterIsInstance<PayTitleView>()
            .firstOrNull()?.updateTitle(
                appContext.getString(R.string.Fintech_Payment_openbanking_mVJJ_QvBJ)
            )
        // Puts the search binder into its HomePage style for this screen.
        PresenterUtils.getViewBinders(this)
            .filterIsInstance<IGlobalCashierPixBankSearchViewBinder>()
            .firstOrNull()?.setStyle(IGlobalCashierPixBankSearchViewBinder.Style.HomePage)

        CashierTracker2.reportEvent("fin_pix_openbanking_sw")
    }

    override fun onPrepayResult(response: PrepayResponse) {
        // Reading cpfDrawer forces its lazy creation, even when no drawer was ever shown.
        if (cpfDrawer.isAdded) {
            cpfDrawer.dismissAllowingStateLoss()
        }
    }


    override fun clearSelection() {
        // Clearing the selection hands a PixSearchInterceptor to baseInterceptor; nothing runs
        // when baseInterceptor is null.
        baseInterceptor?.intercept(appContext, PixSearchInterceptor())
    }

    override fun selectBank(data: PixBankData?) {
        val interceptor = PixDetailsInterceptor(data)
        baseInterceptor?.intercept(appContext, interceptor)
        CashierTracker2.reportEvent("fin_bank_logo_ck")
    }

    override fun onOpenBanksResult(response: PixOpenBanksResponse) {
        // The same response goes to both the grid and the list binders.
        PresenterUtils.getViewBinders(this)
            .filterIsInstance<GlobalCashierPixBankGridViewBinder>()
            .firstOrNull()?.onData(response)

        PresenterUtils.getViewBinders(this)
            .filterIsInstance<GlobalCashierPixBankListViewBinder>()
            .firstOrNull()?.onData(response)

        if (!CashierPrefs.getBoolean(appContext, "pix_open_bank_tips", false)) {
            // On the first bank-list response only, the flag is stored and a fixed resource string
            // is pushed into the list binder's search text.
            CashierPrefs.putBoolean(appContext, "pix_open_bank_tips", true)
            PresenterUtils.getViewBinders(this)
                .filterIsInstance<GlobalCashierPixBankListViewBinder>()
                .firstOrNull()?.onSearchTextChanged(
                    appContext.getString(R.string.Fintech_Payment_openbanking_rcrv_DjjB)
                )
        }

        // 缓存更多银行列表
        response.moreBanks?.let {
            // A null moreBanks leaves the previously cached list in PixBankStore as it is.
            PixBankStore.setBankItems(it)
        }

        // 根据后端返回数据更新CPF
        this.cpf = ternary(
            this,
            !response.cpf.isNullOrBlank(),
            response.cpf,
            cpf
        )

        // Replaced on every bank-list response, so store-driven selections always call back into
        // the latest presenter that loaded banks.
        PixBankStore.onBankSelected = { data, stayIndex ->
            showBankItem(data, stayIndex)
        }
    }

    override fun showBankItem(data: PixBankData?, stayIndex: Int) {
        Log.i("PixDebug", "onBankClick: $data")
        CashierTracker2.reportEvent(
            "fin_pix_openbanking_ck",
            mapOf(
                "button_name" to stayIndex,
                "bank_name" to data?.orgName,
            )
        )
        // The drawer path sends encrypted = false (a typed CPF), and the path with the CPF the
        // server gave sends true, so the two routes produce different prepay requests.
        if (cpf == null) {
            showCpfDrawer(this, data)
        } else {
            loadingProcessor.showLoading(false)
            requestPrepay(
                cpf = cpf!!,
                encrypted = true,
                orgId = data?.orgId,
                needPixOpenbankingConfirm = true
            )
        }
    }

    /**
     * Created on first access and then reused, so listeners set in showCpfDrawer replace those
     * from an earlier tap.
     */
    private val cpfDrawer by lazy { createCpfDrawer() }

    companion object {
        private fun createCpfDrawer(): GlobalCashierCPFInputDrawer {
            return GlobalCashierCPFInputDrawer()
        }

        /**
         * Lives in the companion, so it takes the presenter explicitly and reaches its private
         * cpfDrawer through it.
         */
        private fun showCpfDrawer(
            presenter: GlobalCashierPixBankPresenter,
            data: PixBankData?
        ) {
            // The typed CPF is used only for this request and is never written to the cpf field,
            // so a later tap opens the drawer again unless a bank-list response supplies a CPF.
            presenter.cpfDrawer.setOnConfirmListener { cpf, _ ->
                presenter.cpfDrawer.setLoading(true)
                presenter.requestPrepay(
                    cpf = cpf,
                    encrypted = false,
                    orgId = data?.orgId,
                    needPixOpenbankingConfirm = true
                )

                CashierTracker2.reportEvent(
                    "fin_pix_openbanking_cpf_popup_ck",
                    mapOf("button_name" to 1)
                )
            }

            // Keeps the confirm button enabled only while the field holds input.
            presenter.cpfDrawer.onStateChangeListener = { hasInputValue ->
                presenter.cpfDrawer.setButtonEnabled(hasInputValue)
            }

            (presenter.appContext as? FragmentActivity)?.let {
                presenter.cpfDrawer.show(
                    it.supportFragmentManager,
                    "cpfinputDrawer"
                )
                CashierTracker2.reportEvent("fin_pix_openbanking_cpf_popup_sw")
            }
        }
    }

    override fun showMessage(msg: String?) {
        // The message text is ignored; any message ends the flow with result code 2.
        callback.setResultCode(2)
    }

    override fun onPayStatusPolled(response: PayStatusResponse) {
        // Copies the network-exception dialog template and fills in the failure title and message,
        // which may be null when failedInfo is absent. The dialog's action reloads the bank list.
        GlobalCashierDialogFactory.createDialog(
            appContext,
            GlobalCashierDialogFactory.TYPE.BOTTOM,
            DialogInfo.duplicate(DialogInfo.networkExceptionDialog()).apply {
                setTitle(response.failedInfo?.title)
                setMessage(response.failedInfo?.message)
            },
            object : ActionListener {
                override fun onAction() {
                    CashierTracker2.reportEvent("fin_payment_fail_no_drawer_ck")
                    requestOpenBanks()
                }
            }
        )
        CashierTracker2.reportEvent("fin_payment_fail_no_drawer_sw")
    }

    init {
        this.callback = callback
    }

}
