/*
 * Transparent cashier page for the fast-pay sync flow. It wires a FastPaySyncPresenter to a
 * FastPaySyncView and reports the outcome to its caller as an integer code. setResultCode ends the
 * page, and it is also reached when a child returns OK under request 69. It releases the
 * presenter, puts the code under the extra "code" with RESULT_OK, and finishes. Back presses are
 * swallowed, so the back key cannot close it.
 */
package com.didi.global.fintech.cashier.fastpay

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import fastpay.contract.CashierPayPresenter
import fastpay.contract.FastPayPageContract

import app.fastpay.view.FastPaySyncView

import androidx.lifecycle.ViewModelProvider
import com.didi.global.fintech.cashier.base.module.result.CPayStatus
import com.didi.global.fintech.cashier.core.base.BaseCashierActivity
import com.didi.global.fintech.cashier.core.processor.GooglePayProcessor
import com.didi.global.fintech.cashier.core.vm.GooglePayVM
import com.didi.global.fintech.cashier.lib.sofibridge.utils.EventObserver
import com.didi.global.fintech.cashier.fastpay.presenter.FastPaySyncPresenter
import com.didi.global.fintech.cashier.ui.R.style
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.payment.ut.IFinPageUtHost

import cashier.view.ActivityResultHandler

class FastPaySyncActivity :
    BaseCashierActivity<CashierPayPresenter, FastPayPageContract>(),
    ActivityResultHandler, IFinPageUtHost {

    override fun ignorePageUt(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fast_pay_sync
    }

    /**
     * Joins the google_pay step to this page: the processor's launcher and callback go to the
     * page's GooglePayVM at onCreate, a sheet result ends the page (a token is settled by the pay
     * status), and the step's finish event (Google Pay not ready) ends it unpaid.
     */
    override fun initData() {
        GooglePayProcessor(this, this, object : GooglePayProcessor.Callback {
            override fun onSuccess(token: String?) {
                presenter?.fetchPayStatus()
            }

            override fun onCancel() = setResultCode(CPayStatus.CANCEL.value)

            override fun onFail() = setResultCode(CPayStatus.FAIL.value)
        })
        ViewModelProvider(this)[GooglePayVM::class.java].finishEventLiveData.observe(this, EventObserver<Unit> {
            setResultCode(CPayStatus.FAIL.value)
        })
    }

    override fun createPresenter(): CashierPayPresenter {
        return FastPaySyncPresenter(this, this, this, this)
    }

    override fun createView(): FastPayPageContract {
        return FastPaySyncView(this, findViewById<View>(R.id.activity_fast_pay_root_view) as ViewGroup)
    }

    override fun startForResult(intent: Intent, requestCode: Int) {
    }

    override fun onResultIntent(data: Intent?) {
    }

    /**
     * The result is always RESULT_OK, so the caller must read the "code" extra to learn the
     * outcome.
     */
    override fun setResultCode(code: Int) {
        presenter?.release()
        val intent = Intent()
        Bundle().apply { putInt("code", code) }.let {
            intent.putExtras(it)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun initTheme() {
        // Brazil and the fallback branch both pick the 99 transparent theme, and only the global
        // theme differs.
        if (CashierFacade.getInstance().theme.global()) {
            setTheme(style.GlobalCashierActivityTheme_for_global_transparent)
        } else if (CashierFacade.getInstance().theme.brazil()) {
            setTheme(style.GlobalCashierActivityTheme_for_99_transparent)
        } else {
            setTheme(style.GlobalCashierActivityTheme_for_99_transparent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        when (requestCode) {
            // A null intent or extras gives code 3; extras present without a "code" key give 0,
            // the Bundle.getInt default.
            69 -> setResultCode(data?.extras?.getInt("code") ?: 3)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back press is ignored on this page.
    }
}
