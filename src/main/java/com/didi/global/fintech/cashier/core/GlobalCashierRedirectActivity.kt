/*
 * Handles return from a redirect flow. Status and action come from intent extras and reach the
 * presenter both at first load and on each new intent delivered to this activity. startRedirect
 * hands the stored action to the presenter instead of opening anything itself, and setResultCode
 * ends the flow. Back presses are ignored, so the screen closes only through setResultCode.
 */
package com.didi.global.fintech.cashier.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import cashier.ui.CashierViewUtils
import cashier.view.ActivityResultHandler
import cashier.view.CashierParamView
import cashier.view.CashierPayInfoView
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.cashier.core.base.BaseCashierActivity
import com.didi.global.fintech.cashier.core.presenter.GlobalCashierPayResultPresenter
import com.didi.global.fintech.cashier.core.view.RedirectCashierView
import com.didi.global.fintech.cashier.core.vm.PixBankStore
import com.didi.global.fintech.cashier.model.net.request.CashierAction

@Router(scheme = "GlobalCashier", host = "core", path = "/redirect")
class GlobalCashierRedirectActivity :
    BaseCashierActivity<CashierParamView, CashierPayInfoView>(), ActivityResultHandler {

    companion object

    /**
     * Both fields are read again on every parseIntentArgs call, so a new intent replaces them.
     * Missing extras become null.
     */
    private var status: String? = null
    private var action: CashierAction? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_global_cashier_main
    }

    override fun parseIntentArgs() {
        super.parseIntentArgs()
        status = intent.getStringExtra("args_status")
        // The nullable cast turns a missing extra into null.
        action = intent.getSerializableExtra("args_action") as CashierAction?
    }

    /**
     * The presenter receives the current params with the action parsed from the intent.
     */
    override fun startRedirect() {
        presenter?.onActionResult(cashierParam, action)
    }

    /**
     * Status goes to the presenter after the base load. Only "open" also shows a toast with the
     * action's redirect URL.
     */
    override fun loadRedirectUrl() {
        super.loadRedirectUrl()
        presenter?.showMessage(status)
        if (status == "open") {
            presenter?.showToast(action?.actionData?.redirectUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CashierViewUtils.installInsetsListener(findViewById<FrameLayout>(R.id.activity_cashier_root_view))
    }

    override fun createPresenter(): CashierParamView {
        return GlobalCashierPayResultPresenter(this, this, this, uniqueId, this)
    }

    override fun createView(): CashierPayInfoView {
        return RedirectCashierView(this, findViewById(R.id.activity_cashier_root_view))
    }

    /**
     * Both ActivityResultHandler callbacks are empty, so nothing is started or handled here.
     */
    override fun startForResult(intent: Intent, requestCode: Int) {
    }

    override fun onResultIntent(data: Intent?) {
    }

    /**
     * The presenter is released before finishing. Code 1 posts result 1 under pix_openbanking
     * through PixBankStore, and any other code sets RESULT_CANCELED.
     */
    override fun setResultCode(code: Int) {
        presenter?.release()
        val intent = Intent()
        val bundle = Bundle()
        if (code == 1) {
            PixBankStore.postResult("pix_openbanking", 1)
        } else {
            setResult(Activity.RESULT_CANCELED, intent)
        }
        finish()
    }

    /**
     * setIntent must run before parseIntentArgs, which reads from intent. Then the params are
     * reloaded and the status and toast steps of loadRedirectUrl repeat.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        parseIntentArgs()
        presenter?.onParamLoaded(cashierParam)
        presenter?.showMessage(status)
        if (status == "open") {
            presenter?.showToast(action?.actionData?.redirectUrl)
        }
    }

    override fun onBackPressed() {
        return
    }
}
