/*
 * Fast-pay order screen on the shared fast-pay activity base. It supplies the settings layout, a
 * BaseNaviPresenter as presenter, and a FastPaySettingView bound to the root view group. After
 * base data setup it hands the card number to the presenter. An OK result for request 1 becomes a
 * channel selection.
 */
package com.didi.global.fintech.cashier.fastpay

import android.content.Intent
import android.view.View
import android.view.ViewGroup

import fastpay.contract.FastPayOrderView
import fastpay.contract.FastPayOrderContract

import com.didi.global.fintech.cashier.fastpay.base.BaseFastPayActivity
import com.didi.global.fintech.cashier.fastpay.presenter.BaseNaviPresenter
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayOrderResponse

import app.fastpay.view.FastPaySettingView

class FastPayOrderActivity :
    BaseFastPayActivity<FastPayOrderResponse, FastPayOrderView, FastPayOrderContract>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_fast_pay_setting
    }

    override fun initData() {
        super.initData()
        // Runs after super.initData; if presenter or param is null, the call is skipped.
        presenter?.showError(param?.cardNo)
    }

    override fun createPresenter(): FastPayOrderView {
        return BaseNaviPresenter(this, this, this, this)
    }

    override fun createView(): FastPayOrderContract {
        return FastPaySettingView(this, findViewById<View>(R.id.activity_fast_pay_root_view) as ViewGroup)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Non-OK results go straight to the base handler, so request codes are only inspected on
        // success.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        when (requestCode) {
            1 -> {
                // If the intent or the extra is missing, the channel falls back to 150, and the
                // card index may be null.
                selectChannel(data?.getIntExtra("channel_id", 150)
                        ?: 150,
                        data?.getStringExtra("card_index"))
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
