/*
 * Drives a cashier page that waits for a payment result after the user is sent to an external app
 * by deep link. showToast opens the link on a background Timer and then moves the page into a
 * syncing state. showMessage switches the header, title and timer views between opening, failed
 * and syncing looks, and the syncing state starts status polling. Status and poll callbacks stop
 * the timer and either finish or show a dialog; every exit reports to the host through
 * ActivityResultHandler.setResultCode with a companion code. currentAction and dialogFragment are
 * the state shared across these callbacks.
 */
package com.didi.global.fintech.cashier.core.presenter

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import com.didi.global.fintech.cashier.core.datapraser.ViewBinderDataParser
import com.didi.global.fintech.cashier.core.interceptor.ResultInterceptor
import com.didi.global.fintech.cashier.core.viewbinder.CashierParamViewBinder
import com.didi.global.fintech.cashier.core.viewbinder.GlobalCashierHeaderViewBinder
import com.didi.global.fintech.cashier.core.viewbinder.PayPageViewBinder
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDialogFragment
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse
import com.didi.global.fintech.cashier.model.net.response.SuccessInfoResponse
import com.didi.global.fintech.cashier.ui.dialog.ActionListener
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierDialogFactory
import com.didi.global.fintech.cashier.user.model.CashierParam

import cashier.callback.PayStatusListener
import cashier.callback.SuccessListener

import cashier.track.CashierTracker2

import cashier.util.runOnMainThread

import cashier.view.ActivityResultHandler
import cashier.view.CashierParamView
import cashier.view.CashierPayInfoView
import cashier.view.PayHeaderView
import cashier.view.PayPageDelegate
import cashier.view.PayTitleView
import cashier.view.TimerView

import app.cashier.strategy.PayStatusPollStrategy

import java.util.Timer
import java.util.TimerTask

class GlobalCashierPayResultPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    cashierId: String?,
    private val callback: ActivityResultHandler
) : GlobalCashierPayPresenter(context, lifecycleOwner, viewModelStoreOwner, cashierId),
    CashierParamView, PayStatusListener, SuccessListener {

    /**
     * Holds the last dialog built in onPayStatusPolled so that entering the sync state can close
     * it; the success dialog from onSuccess is not kept here.
     */
    private var dialogFragment: GlobalCashierBaseDialogFragment? = null

    /**
     * Null when pageDelegate is not a CashierPayInfoView, in which case the three binders below
     * receive null.
     */
    val currentPayPage: CashierPayInfoView?
        get() {
            return pageDelegate as? CashierPayInfoView
        }
    /**
     * Set only by onActionResult; supplies the org logo and org id used by the header subtitle and
     * the tracking events.
     */
    private var currentAction: CashierAction? = null

    override fun bindViewBinders(pageDelegate: PayPageDelegate?) {
        super.bindViewBinders(pageDelegate)
        GlobalCashierHeaderViewBinder(this).bind(currentPayPage?.getPayInfo())

        PayPageViewBinder(this).bind(currentPayPage?.getPayPage())

        CashierParamViewBinder(this).bind(currentPayPage?.getCashierParam())

        PresenterUtils.pages(this).filterIsInstance<PayTitleView>().firstOrNull()?.onData(null)
        // Reads currentAction at bind time, so the logo is whatever onActionResult stored before
        // this call, or null if it has not run.
        PresenterUtils.pages(this).filterIsInstance<PayHeaderView>().firstOrNull()?.showSubTitle(currentAction?.actionData?.orgLogo)
        PresenterUtils.pages(this).filterIsInstance<PayHeaderView>().firstOrNull()?.setOnClick {
            try {
                // Opens the app market as a new task, which lets the launch work from a
                // non-Activity context; if startActivity throws, the exception is only printed and
                // the click event is not reported.
                val i = Intent(Intent.ACTION_MAIN)
                i.addCategory(Intent.CATEGORY_APP_MARKET)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(i)
                CashierTracker2.reportEvent(
                    "fin_bank_interface_fail_ck",
                    mapOf(
                        "org_id" to currentAction?.actionData?.orgId
                    )
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun onPayStatus(response: PayStatusResponse) {
        // Stops the countdown first so a running timer cannot fire another status query after a
        // status has arrived.
        PresenterUtils.pages(this).filterIsInstance<TimerView>().firstOrNull()?.stop()
        // The first lambda ends the flow with RESULT_CODE_OK and the trailing one chooses between
        // that and onPaymentFinished; when actionInterceptor2 is null neither runs.
        actionInterceptor2?.intercept(context, ResultInterceptor(response), {
            callback.setResultCode(RESULT_CODE_OK)
        }) {
            // showPopUpType 1 returns OK at once; any other value goes through onPaymentFinished.
            when (response.showPopUpType) {
                1 -> {
                    callback.setResultCode(RESULT_CODE_OK)
                }
                else -> onPaymentFinished()
            }
        }

    }

    override fun onActionResult(param: CashierParam?, action: CashierAction?) {
        // Stores the param through the base class and keeps the action for later header binding
        // and tracking.
        super.updateCashierParam(param)

        currentAction = action
    }

    override fun onHeaderClick(id: String?) {
        // Only the id "header" reports RESULT_CODE_PAYING; any other id, or null, is ignored.
        when (id) {
            "header" -> {
                callback.setResultCode(RESULT_CODE_PAYING)
            }
        }
    }

    override fun showMessage(message: String?) {
        // message acts as a state key and is also passed as the header title. "open" shows timer
        // loading with a 30-second countdown that does nothing on expiry; "open_fail" flips the
        // loading flags and logs the failure; "sync" runs a 30-second countdown that queries
        // status when it ends, starts polling and closes any pending dialog. Other keys do
        // nothing.
        when (message) {
            "open" -> {
                PresenterUtils.pages(this).filterIsInstance<PayHeaderView>().firstOrNull()
                    ?.showTitle(message)
                PresenterUtils.pages(this).filterIsInstance<PayTitleView>().firstOrNull()?.setLoading(false)
                PresenterUtils.pages(this).filterIsInstance<TimerView>().firstOrNull()?.setLoading(true)
                PresenterUtils.pages(this).filterIsInstance<TimerView>().firstOrNull()?.timer(30)
            }
            "open_fail" -> {
                PresenterUtils.pages(this).filterIsInstance<PayHeaderView>().firstOrNull()
                    ?.showTitle(message)
                PresenterUtils.pages(this).filterIsInstance<PayTitleView>().firstOrNull()?.setLoading(true)
                PresenterUtils.pages(this).filterIsInstance<TimerView>().firstOrNull()?.setLoading(false)
                CashierTracker2.reportEvent(
                    "fin_bank_interface_fail_sw",
                    mapOf(
                        "org_id" to currentAction?.actionData?.orgId
                    )
                )
            }
            "sync" -> {
                PresenterUtils.pages(this).filterIsInstance<PayHeaderView>().firstOrNull()
                    ?.showTitle(message)
                PresenterUtils.pages(this).filterIsInstance<PayTitleView>().firstOrNull()?.setLoading(false)
                PresenterUtils.pages(this).filterIsInstance<TimerView>().firstOrNull()?.setLoading(true)
                PresenterUtils.pages(this).filterIsInstance<TimerView>().firstOrNull()
                    ?.timer(30) {
                        // When the countdown expires, a one-off status query runs in addition to
                        // the poll strategy started below.
                        queryPayStatus()
                    }

                startStrategy(PayStatusPollStrategy(action = PayStatusPollStrategy.statusAction))
                // Lets the retry button of the pending dialog close that dialog, since its handler
                // calls showMessage("sync").
                dialogFragment?.dismissAllowingStateLoss()
            }
        }
    }

    // Opens the deep link after 2.5 s; switches to result syncing after 5 s unless opening failed.
    override fun showToast(deepLink: String?) {
        // Both tasks share one Timer and run on its background thread: the link opens at 2500 ms
        // and syncing starts at 5000 ms, and a failure at 2500 ms cancels the Timer so the 5000 ms
        // task never runs.
        val countDown = Timer()
        val timerTask1 = object : TimerTask() {
            override fun run() {
                try {
                    val i = Intent()
                    i.data = Uri.parse(deepLink)
                    i.action = Intent.ACTION_VIEW
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(i)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // Any exception from building or launching the intent lands here; the switch
                    // to "open_fail" is posted to the main thread because TimerTask runs on the
                    // timer thread.
                    countDown.cancel()
                    runOnMainThread {
                        showMessage("open_fail")
                    }
                }
            }
        }
        val timerTask2 = object : TimerTask() {
            override fun run() {
                // Posted to the main thread because showMessage updates views.
                countDown.cancel()
                runOnMainThread {
                    showMessage("sync")
                }
            }
        }
        countDown.schedule(timerTask1, 2500)
        countDown.schedule(timerTask2, 5000)
    }

    override fun onParamLoaded(param: CashierParam?) {
        // Each of title, subtitle and header is applied only when non-null; a missing field is
        // skipped.
        param?.title?.let {
            applyTitle(it)
        }
        param?.subTitle?.let {
            applySubTitle(it)
        }
        param?.header?.let {
            applyHeader(it)
        }
    }

    override fun registerListeners() {
        // Base listeners are registered first, then this presenter is added for pay status and
        // success events so onPayStatus and onSuccess reach it.
        super.registerListeners()
        registerListener(this, PayStatusListener::class.java)
        registerListener(this, SuccessListener::class.java)
    }

    override fun onSuccess(successInfoResponse: SuccessInfoResponse) {
        // The first action closes with RESULT_CODE_OK; the second wraps the marketing link, which
        // may be null, in an open-url action for actionInterceptor and sets no result code.
        GlobalCashierDialogFactory.createDialog(context, GlobalCashierDialogFactory.TYPE.SUCCESS, ViewBinderDataParser.toSuccessDialogInfo(successInfoResponse),
            object : ActionListener {
                override fun onAction() {
                    callback.setResultCode(RESULT_CODE_OK)
                }
            }, object : ActionListener {
                override fun onAction() {
                    val deepLink = CashierAction.insOpenUrl(successInfoResponse.marketingRes?.link)
                    actionInterceptor
                        ?.intercept(context,lifecycleOwner, viewModelStoreOwner,deepLink)
                }
            })
    }

    override fun onPayStatusPolled(response: PayStatusResponse) {
        PresenterUtils.pages(this).filterIsInstance<TimerView>().firstOrNull()?.stop()
        // Only the exact string "pending" offers a retry; any other status, including null, shows
        // the failure dialog.
        if (response.payStatus == "pending") {
            val dialogInfo = DialogInfo.duplicate(DialogInfo.openBankingDialog())
            // The first action re-enters the sync state and logs button_name 1; the second leaves
            // with RESULT_CODE_PAYING and logs button_name 0.
            dialogFragment = GlobalCashierDialogFactory.createDialog(context, GlobalCashierDialogFactory.TYPE.CENTER,dialogInfo, object : ActionListener {
                    override fun onAction() {
                        showMessage("sync")
                        CashierTracker2.reportEvent(
                            "fin_not_obtained_payment_result_popup_ck",
                            mapOf(
                                "button_name" to 1
                            )
                        )
                    }
                }, object : ActionListener {
                    override fun onAction() {
                        callback.setResultCode(RESULT_CODE_PAYING)
                        CashierTracker2.reportEvent(
                            "fin_not_obtained_payment_result_popup_ck",
                            mapOf(
                                "button_name" to 0
                            )
                        )
                    }
                })
            CashierTracker2.reportEvent("fin_not_obtained_payment_result_popup_sw")
        } else {
            val dialogInfo = DialogInfo.duplicate(DialogInfo.systemExceptionDialog())
            // Title and message come from failedInfo and become null when it is missing.
            dialogInfo.title = response.failedInfo?.title
            dialogInfo.message = response.failedInfo?.message

            dialogFragment = GlobalCashierDialogFactory.createDialog(context, GlobalCashierDialogFactory.TYPE.CENTER, dialogInfo, object : ActionListener {
                    override fun onAction() {
                        // The failure dialog's only action closes the page with
                        // RESULT_CODE_SEARCH_FAILED.
                        callback.setResultCode(RESULT_CODE_SEARCH_FAILED)
                    }
                })
        }
    }

    /**
     * Codes passed to ActivityResultHandler.setResultCode: OK on success or a final status, PAYING
     * when the user leaves before a result, and SEARCH_FAILED after a failed poll result.
     */
    companion object {
        const val RESULT_CODE_OK = 1
        const val RESULT_CODE_PAYING = 2
        const val RESULT_CODE_SEARCH_FAILED = 3
    }
}
