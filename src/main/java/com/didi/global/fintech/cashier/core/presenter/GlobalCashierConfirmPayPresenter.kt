/*
 * Runs a confirm-pay cashier screen on top of GlobalCashierPayPresenter. onStart begins the pay
 * flow, and initPresenter registers this object as its own LoadingView and PresenterCallback, so
 * loading and dialog requests arrive back here. One loading fragment is created per presenter and
 * is shown and hidden through showLoading and dismissLoading. Presented configs and errors become
 * GlobalCashierDialogFactory dialogs with a ConfirmDialogCallback. Each dialog, loading change and
 * network error is also reported to CashierEventTracker.
 */
package com.didi.global.fintech.cashier.core.presenter

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter.API
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierLoadingView
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.ui.dialog.ActionListener
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierDialogFactory
import com.didi.sdk.util.ThreadUtils

import track.CashierEventTracker

import cashier.callback.PresenterCallback
import cashier.callback.LoadingView
import cashier.callback.PrepayListener
import cashier.callback.PayInfoListener

import cashier.view.PresenterLifecycle
import cashier.view.ShareCallback

import app.cashier3.PayInfoStore

internal class GlobalCashierConfirmPayPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    sessionId: String?,
) : GlobalCashierPayPresenter(context, lifecycleOwner, viewModelStoreOwner, sessionId, null),
    PresenterLifecycle, LoadingView, PrepayListener, PresenterCallback,
    ShareCallback {

    override fun onStart() {
        startPayFlow()
    }

    /**
     * A GET_PAY_INFO config becomes a bottom dialog whose callback carries the ConfirmClose type.
     * Any other API gets a centered dialog whose callback has no type.
     */
    override fun onPresent(config: DialogInfo, api: API) {
        // 拉起关闭弹窗
        GlobalCashierDialogFactory.createDialog(
            getContext(),
            if (api == API.GET_PAY_INFO) GlobalCashierDialogFactory.TYPE.BOTTOM else GlobalCashierDialogFactory.TYPE.CENTER,
            config,
            if (api == API.GET_PAY_INFO) {
                ConfirmDialogCallback(GlobalCashierDialogType.ConfirmClose, 3)
            } else {
                ConfirmDialogCallback(null)
            }
        )
        CashierEventTracker.trackDialogShown("0")
    }

    // 弹窗隐藏
    override fun dismissLoading() {
        // Tracks the loader as hidden with 0, the counterpart of the 1 sent in showLoading. It
        // then dismisses with state loss allowed, so the call does not throw after the activity
        // has saved its state.
        CashierEventTracker.trackLoading(0)
        ThreadUtils.runOnUiThread { loadingView.dismissAllowingStateLoss() }
    }

    override fun onError(error: CashierError, api: API) {
        RuntimeException().printStackTrace()
        // Errors always use a centered dialog built from the network-exception template. The
        // callback's cancelable flag is true only when the failing API is GET_PAY_INFO.
        GlobalCashierDialogFactory.createDialog(
            getContext(),
            GlobalCashierDialogFactory.TYPE.CENTER,
            DialogInfo.duplicate(DialogInfo.networkExceptionDialog()).apply {
                // Message and title are replaced together, and only when the message is non-empty;
                // otherwise the template text stays.
                if (error.message.isNotEmpty()) {
                    message = error.message
                    title = error.title
                }
            },
            ConfirmDialogCallback(
                GlobalCashierDialogType.ConfirmClose,
                3,
                api == API.GET_PAY_INFO
            )
        )

        CashierEventTracker.trackNetworkError(error.code.toString())
    }

    /**
     * LoadingDialog
     */
    private val loadingView =
        GlobalCashierLoadingView.create()

    override fun showLoading(cancelable: Boolean, timeout: Long) {
        // Runs on the UI thread, where fragment transactions belong. Nothing happens when the
        // loader is already visible or the context is not a FragmentActivity.
        ThreadUtils.runOnUiThread {
            if (!loadingView.isVisible) getContext()?.let {
                if (it is FragmentActivity) {
                    val manager = it.supportFragmentManager

                    loadingView.isCancelable = cancelable
                    CashierEventTracker.trackLoading(1)
                    // A timeout of 0 shows the loader at once; any other value, for example 500,
                    // is passed on to showWithTimeout.
                    val immediateShow = timeout == 0L

                    (if (immediateShow) {
                        loadingView.show(manager, null)
                    } else {
                        loadingView.showWithTimeout(timeout, manager, null)
                    })
                }
            }
        }
    }

    private enum class GlobalCashierDialogType {
        ConfirmClose
    }

    override fun initPresenter() {
        super.initPresenter()
        registerCallback(this, LoadingView::class.java)
        registerCallback(this, PresenterCallback::class.java)
        registerCallback(payOnPayInfo, PayInfoListener::class.java)
        // If PayInfoStore already holds pay info under this presenter's key, it is handled during
        // initialisation.
        PayInfoStore.getInstance().getPayInfo(getPayInfoKey())?.let {
            handlePayInfo(it)
        }
    }

    override fun onShareSuccess(status: String, desc: String) {}
    /**
     * A failed share hands its token to handleToken, while a successful share and onRetry do
     * nothing here.
     */
    override fun onShareFail(token: String) {
        handleToken(token)
    }

    override fun onRetry() {}

    /**
     * 弹窗取消确认
     */
    private inner class ConfirmDialogCallback(private val type: GlobalCashierDialogType?,
                                              private val extra: Any? = null,
                                              private val cancelable: Boolean = true,
                                              private val onClose: (() -> Unit)? = null): ActionListener {

        // 触发取消确认
        override fun onAction() {
            // When the dialog action fires, only the optional onClose hook runs.
            onClose?.invoke()
        }
    }
}
