/*
 * Fast-pay settings screen on the shared fast-pay activity base. It uses the same layout as the
 * order screen but pairs a FastPaySettingPresenter with a FastPayInfoPageView built on the root
 * view group. An OK result for request 413 makes the presenter dismiss the pay info, and every
 * result still reaches the base handler.
 */
package com.didi.global.fintech.cashier.fastpay

import android.content.Intent
import android.view.View
import android.view.ViewGroup

import fastpay.contract.FastPayInfoView
import fastpay.contract.FastPayInfoContract

import com.didi.global.fintech.cashier.fastpay.base.BaseFastPayActivity
import com.didi.global.fintech.cashier.fastpay.presenter.FastPaySettingPresenter
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayInfoResponse

import app.fastpay.view.FastPayInfoView as FastPayInfoPageView

class FastPaySettingActivity :
    BaseFastPayActivity<FastPayInfoResponse, FastPayInfoView, FastPayInfoContract>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_fast_pay_setting
    }

    override fun createPresenter(): FastPayInfoView {
        return FastPaySettingPresenter(this, this, this, this)
    }

    override fun createView(): FastPayInfoContract {
        return FastPayInfoPageView(this, findViewById<View>(R.id.activity_fast_pay_root_view) as ViewGroup)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Non-OK results skip request-code handling entirely and only reach the base handler.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        when (requestCode) {
            413 -> {
                presenter?.dismissPayInfo()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
