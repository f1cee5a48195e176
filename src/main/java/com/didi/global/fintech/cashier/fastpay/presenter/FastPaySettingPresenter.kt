/*
 * Drives a fast-pay settings screen by turning view and drawer events into network requests and
 * routing the responses back to the view. attachView binds three view binders to configs read from
 * the view. Info responses go to the data callbacks and the view. A limit change leads to a fresh
 * info fetch, and a status switch may open a questionnaire whose answers are submitted. Two fields
 * are shared across calls: toAmount holds the limit amount, and interpretedType records which
 * operation onShareFail resumes with a password token.
 */
package com.didi.global.fintech.cashier.fastpay.presenter

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import callback.CashierViewDataCallback
import com.didi.global.fintech.cashier.fastpay.api.IFastPaySettingProcessor
import com.didi.global.fintech.cashier.fastpay.consts.FastPayStatus
import com.didi.global.fintech.cashier.fastpay.dialog.FastPayLimitDrawer
import com.didi.global.fintech.cashier.fastpay.dialog.FastPayLimitItemData
import com.didi.global.fintech.cashier.fastpay.dialog.FastPayQuestionnaireDrawer
import com.didi.global.fintech.cashier.fastpay.viewbinder.setting.FastPaySettingBtnVB
import com.didi.global.fintech.cashier.fastpay.viewbinder.setting.FastPaySettingContentVB
import com.didi.global.fintech.cashier.fastpay.viewbinder.setting.FastPaySettingHeaderVB
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.request.fastpay.ChangePayLimitRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.FastPayInfoRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.FastPayStatusRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.FastPaySubmitQuizRequest
import com.didi.global.fintech.cashier.model.net.response.fastpay.ChangePayLimitResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayInfoResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayStatusResponse
import com.didi.global.fintech.cashier.user.facade.FastPayFacade
import com.didi.global.fintech.cashier.user.model.FastPayParam
import fastpay.contract.FastPayInfoContract
import fastpay.contract.FastPayInfoView
import fastpay.contract.FastPayStatusCallback
import cashier.view.PayPageDelegate
import cashier.view.ShareCallback
import cashier.track.CashierTracker

internal class FastPaySettingPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    private val callback: FastPayStatusCallback
) : BiometricVerifier<FastPayInfoResponse>(context, lifecycleOwner, viewModelStoreOwner),
    IFastPaySettingProcessor,
    ShareCallback,
    FastPayInfoView {

    /**
     * The safe cast yields null when the attached view is not a FastPayInfoContract, so every call
     * through this property is skipped.
     */
    val cashierView: FastPayInfoContract?
        get() = getView() as? FastPayInfoContract

    /**
     * Read only in onShareFail, so onPasswordInterpreted must run first, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interpretedType: IFastPaySettingProcessor.PasswordInterpreted

    /**
     * Holds either the current limit from the latest info response or the amount picked in the
     * limit drawer, whichever came last; onShareFail sends it as to_amount.
     */
    private var toAmount: String? = null

    override fun attachView(view: PayPageDelegate?) {
        super.attachView(view)

        // Each binder gets one config from the view; with no FastPayInfoContract view attached,
        // all three receive null.
        val vbHeader = FastPaySettingHeaderVB(this)
        vbHeader.bindView(cashierView?.requestConfig)
        val vbContent = FastPaySettingContentVB(this)
        vbContent.bindView(cashierView?.payConfig)
        val vbBtn = FastPaySettingBtnVB(this)
        vbBtn.bindView(cashierView?.uiConfig)
    }

    override fun detachView() {
        super.detachView()
        registerProcessor(this, IFastPaySettingProcessor::class.java)
        registerProcessor(this, CashierViewDataCallback::class.java)

        // The request carries only the product id, which is null when payParam is absent.
        val request = FastPayInfoRequest()
        request.product_id = payParam?.productId
        getFastPayInfo(request)
    }

    override fun showInfoError(text: String?) {
        cashierInteractor?.intercept(activity, handleRes, payConfig, CashierAction.insOpenUrl(text))
        CashierTracker.trackEvent("fin_payment_FastPaySetting_TC_ck")
    }

    override fun showPayInfoLoading() {
        val request = FastPayStatusRequest()
        // The requested state is the opposite of the current fastPayStatus, and the same value is
        // sent as the "switch" tracking parameter.
        request.pilot_switch = fastPayStatus.opposite()
        switchFastPay(request)

        val params = mutableMapOf<String, Any?>()
        params["switch"] = fastPayStatus.opposite()
        CashierTracker.trackEvent("fin_payment_fastpaysetting_confirm_ck", params)
    }

    override fun dismissPayInfo() {
    }

    override fun onFastPayInfo(response: FastPayInfoResponse) {
        // Data callbacks see the response before the view does.
        dataCallbacks.forEach {
            it.onDataReceived(response)
        }
        cashierView?.onInfoLoaded(response)

        // If paymentLimit or curLimit is missing, toAmount becomes null and overwrites any amount
        // chosen earlier in the drawer.
        toAmount = response.paymentLimit?.curLimit?.amount
        CashierTracker.trackEvent("fin_payment_fastpaysetting_sw")
    }

    override fun onChangePayLimitResult(response: ChangePayLimitResponse) {
        val request = FastPayInfoRequest()
        request.product_id = payParam?.productId
        // The limit is re-read from the server, and the result comes back through onFastPayInfo,
        // which resets toAmount from the new current limit.
        getFastPayInfo(request)
    }

    override fun onFastPayStatus(response: FastPayStatusResponse) {
        // Refresh the switch button with the new status
        (viewBinders.firstOrNull { it is FastPaySettingBtnVB } as? FastPaySettingBtnVB)
            ?.updateStatus(response.button, fastPayStatus)

        // Only a status of ON is reported here; a switch to off reaches the callback only through
        // onBackPressed.
        if (fastPayStatus == FastPayStatus.ON) {
            callback.onPayStatusChanged(true, fastPayStatus)
        }

        val quiz = response.questionnaire
        // The comparison is true only for a non-null quiz whose illegal() is false; a null quiz
        // gives null, so no drawer opens.
        if (quiz?.illegal() == false) {
            val drawer =
                FastPayQuestionnaireDrawer.create(::onQuizBack)
            drawer.setData(quiz.answers)
            drawer.setConfirmText(quiz.button)
            drawer.setTitle(quiz.question)
            drawer.setQuestionId(quiz.questionId)

            drawer.show((activity as FragmentActivity).supportFragmentManager, "drawer")
        }
    }

    override fun onPasswordInterpreted(interpretedType: IFastPaySettingProcessor.PasswordInterpreted) {
        this.interpretedType = interpretedType
    }

    override fun showPaymentMethods(
        items: List<FastPayLimitItemData>,
        selectPos: Int,
        confirm: String
    ) {
        val drawer = FastPayLimitDrawer.create(::onPayLimitBack)
        // The drawer gets its own ArrayList copy, so later changes to items do not reach it.
        drawer.setData(ArrayList(items))
        drawer.setSelectedIndex(selectPos)
        drawer.setConfirmText(confirm)

        drawer.show((activity as FragmentActivity).supportFragmentManager, "drawer")
        CashierTracker.trackEvent("fin_payment_fastpaysetting_paymentlimit_entrance_ck")
    }

    override fun showWarning(warning: String?) {
        val fastPay = FastPayFacade.getInstance()
        val fastPayParam = FastPayParam()
        fastPayParam.productId = payParam?.productId
        fastPayParam.warning = warning
        fastPay.startFastPay(
            activity as Activity,
            413,
            fastPayParam
        )
        CashierTracker.trackEvent("fin_payment_fastpaysetting_paymentorder_ck")
    }

    override fun onShareSuccess(status: String, desc: String) {

    }

    // Resumes the pending operation once the password has been verified
    override fun onShareFail(token: String) {
        // Only these two types send a request; no other value does anything.
        when (interpretedType) {
            IFastPaySettingProcessor.PasswordInterpreted.TYPE_LIMIT -> {
                val request = ChangePayLimitRequest()
                // Reuses the stored amount, so a limit picked in the drawer, for example "500", is
                // resent as "500" together with the token.
                request.to_amount = toAmount
                request.password_token = token
                changePayLimit(request)
            }

            IFastPaySettingProcessor.PasswordInterpreted.TYPE_SWITCH -> {
                val requestP = FastPayStatusRequest()
                requestP.password_token = token
                // The opposite state is computed again at this point from the current
                // fastPayStatus.
                requestP.pilot_switch = fastPayStatus.opposite()
                switchFastPay(requestP)
            }
        }
    }

    override fun onBackPressed() {
        // On back, the callback gets isOpenSuccess and the status as they stand, whatever the last
        // request returned.
        callback.onPayStatusChanged(isOpenSuccess, fastPayStatus)
    }

    /**
     * The first limit-change request goes out without a password token; the amount is kept in
     * toAmount so onShareFail can send it again with a token.
     */
    fun onPayLimitBack(amount: String?) {
        toAmount = amount

        val request = ChangePayLimitRequest()
        request.to_amount = toAmount
        changePayLimit(request)
    }

    /**
     * Question and answer ids are passed through unchanged, including null.
     */
    fun onQuizBack(questionId: String?, answerIds: List<String>?) {
        val request = FastPaySubmitQuizRequest()
        request.question_id = questionId
        request.answer_id_list = answerIds
        submitFastPayInfo(request)
    }
}
