/*
 * Drives the Pix copy-code payment page. It binds the header and pay view binders to the page view
 * and gives the confirm view and the status dialog their callbacks. It then copies the Pix code to
 * the clipboard and, after a delay, shows the status dialog and starts syncing the pay result. All
 * callbacks share one lazily created dialog, moving it between Loading, Timeout and finished.
 * Results go back through callback.setResultCode: 1 on success paths, and 2 on failed status or
 * showMessage. bindView must run first, because it wires onCopy, onPaid, onCancel and onStop.
 */
package com.didi.global.fintech.cashier.pix.presenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cashier.callback.PayStatusListener
import cashier.callback.SuccessListener
import cashier.presenter.contract.CashierBaseView
import cashier.presenter.contract.PixConfirmView
import contract.PixCopyView
import cashier.presenter.contract.PixDialogView
import cashier.track.CashierTracker2
import cashier.view.ActivityResultHandler
import cashier.view.PayPageDelegate
import cashier.view.PayTitleView
import app.cashier.strategy.PayStatusPollStrategy
import com.didi.global.fintech.cashier.core.datapraser.ViewBinderDataParser
import com.didi.global.fintech.cashier.core.viewbinder.GlobalCashierHeaderViewBinder
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse
import com.didi.global.fintech.cashier.model.net.response.SuccessInfoResponse
import com.didi.global.fintech.cashier.pix.GlobalCashierPixCopyDialog
import com.didi.global.fintech.cashier.pix.contract.GlobalCashierPixState
import com.didi.global.fintech.cashier.pix.viewbinder.GlobalCashierPixPayViewBinder
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.dialog.ActionListener
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierDialogFactory
import com.didi.payment.wallet_ui.WalletToast
import com.didi.sdk.util.ThreadUtils

class GlobalCashierPixCopyPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    param: String?,
    private val callback: ActivityResultHandler
) : GlobalCashierPixCorePresenter(context, lifecycleOwner, viewModelStoreOwner, param), CashierBaseView, PayStatusListener, SuccessListener {

    /**
     * Created on first use and then reused by every method below, so bindView, the status
     * callbacks and the copy flow all act on the same dialog instance.
     */
    private val dialog: PixDialogView by lazy { createDialog() }

    override fun bindView(view: PayPageDelegate?) {
        super.bindView(view)
        GlobalCashierHeaderViewBinder(this).bind(pixState?.payStatePresenter)
        GlobalCashierPixPayViewBinder(this).bind(pixState?.statePresenter)
        // Only the first PayTitleView in statefulViews gets data, and that data is null; if there
        // is none, the safe call does nothing.
        statefulViews.firstOrNull{
            it is PayTitleView
        }?.onData(null)
        (statefulViews.firstOrNull {
            it is PixConfirmView
        } as? PixConfirmView)?.apply {
            onData(cashierAction)
            showConfirmDialog(::onCopy)
        }
        dialog.showConfirmation(::onPaid, ::onCancel, ::onStop)
    }

    /**
     * Null whenever pageView does not implement PixCopyView, and the binders in bindView then
     * receive null.
     */
    val pixState: PixCopyView?
        get() = pageView as? PixCopyView

    override fun onPayStatus(response: PayStatusResponse) {
        CashierTracker2.reportEvent("fin_pix_copy_code_payment_result_bt")
        // A showPopUpType of 1 closes the dialog and returns result code 1 directly; any other
        // value asks for success info, whose answer arrives in onSuccess.
        if (response.showPopUpType != 1) {
            requestSuccessInfo()
        } else {
            dialog.finish()
            callback.setResultCode(1)
        }
    }

    fun onCancel() {
        resetPolling()
        dialog.finish()
    }

    fun onCopy() {
        CashierTracker2.reportEvent("fin_pix_copy_code_home_ck", mapOf("button_name" to 1))
        CashierTracker2.reportEvent("fin_pix_copy_code_tost_sw")
        WalletToast.toastSuccess(appContext, appContext.getString(R.string.Fintech_Payment_code_Xjxh_RQEl))
        val clipboardManager: ClipboardManager = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Creates a new text clip to put on the clipboard
        val clip = ClipData.newPlainText("Label", cashierAction?.pixCode())
        // A SecurityException from the clipboard is swallowed, so the toast shown above and the
        // delayed dialog still follow even if the copy did not happen.
        try {
            clipboardManager.setPrimaryClip(clip)
        } catch (e: SecurityException) {
        }
        // The result dialog opens 1000 ms after the copy, not at once.
        ThreadUtils.runDelayed(Runnable { showResultDialog() }, 1000L)
    }

    fun onPaid() {
        CashierTracker2.reportEvent("fin_pix_copy_code_payment_result_sw")
        // Switches the dialog to Loading before starting a new sync with the default poll mode.
        dialog.onPixStateChanged(GlobalCashierPixState.Loading)
        startSyncPayResult(PayStatusPollStrategy(action = PayStatusPollStrategy.statusAction))
    }

    fun onStop() {
        resetPolling()
        dialog.onPixStateChanged(GlobalCashierPixState.Timeout)
    }

    private fun showResultDialog() {
        // Requires appContext to be a FragmentActivity; any other Context throws
        // ClassCastException here.
        dialog.show((appContext as FragmentActivity).supportFragmentManager)
        startSyncPayResult(PayStatusPollStrategy(action = PayStatusPollStrategy.statusAction))
        CashierTracker2.reportEvent("fin_pix_copy_code_payment_result_sw")
    }

    /**
     * Closes the status dialog and opens a success dialog. Its first action returns result code 1.
     * Its second action wraps the marketing link in an open-URL action for stepInterceptor, and is
     * skipped when stepInterceptor is null.
     */
    override fun onSuccess(response: SuccessInfoResponse) {
        dialog.finish()
        GlobalCashierDialogFactory.createDialog(
            appContext,
            GlobalCashierDialogFactory.TYPE.SUCCESS,
            ViewBinderDataParser.parse(response),
            object : ActionListener {
                override fun onAction() {
                    callback.setResultCode(1)
                }
            }, object : ActionListener {
                override fun onAction() {
                    val action = CashierAction.insOpenUrl(response.marketingRes?.link)
                    stepInterceptor?.intercept(appContext, lifecycleOwner, viewModelStoreOwner, action)
                }
            })
    }

    override fun onPayStatusPolled(response: PayStatusResponse) {
        // Only the exact string "pending" keeps the dialog open and switches it to Timeout. Any
        // other status closes it and shows an error dialog built from failedInfo, whose action
        // returns result code 2.
        if (response.payStatus == "pending") {
            CashierTracker2.reportEvent("fin_pix_copy_code_payment_result_popup_sw")
            dialog.onPixStateChanged(GlobalCashierPixState.Timeout)
        } else {
            dialog.finish()
            GlobalCashierDialogFactory.createDialog(
                appContext,
                GlobalCashierDialogFactory.TYPE.CENTER,
                DialogInfo.create(DialogInfo.systemExceptionType()).apply {
                    setTitle(response.failedInfo?.title)
                    setMessage(response.failedInfo?.message)
                },
                object : ActionListener {
                    override fun onAction() {
                        callback.setResultCode(2)
                    }
                })
        }
    }

    override fun detachView() {
        super.detachView()
        // Registers this presenter as both listener types, so status and success replies reach it.
        registerListener(this, PayStatusListener::class.java)
        registerListener(this, SuccessListener::class.java)
        CashierTracker2.reportEvent("fin_pix_copy_code_home_sw")
    }

    /**
     * The message is ignored; this reports a tracking event and sets result code 2.
     */
    override fun showMessage(message: String?) {
        CashierTracker2.reportEvent("fin_pix_copy_code_home_ck", mapOf("button_name" to 0))
        callback.setResultCode(2)
    }

    companion object {
        private fun createDialog() = GlobalCashierPixCopyDialog.newInstance()
    }

}
