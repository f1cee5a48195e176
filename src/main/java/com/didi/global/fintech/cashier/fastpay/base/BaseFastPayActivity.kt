/*
 * Base of the fast-pay pages (order and settings). onCreate applies the cashier theme, sets the
 * layout, reads the FastPayParam from the "args_param" extra, makes the presenter (P) and the page
 * view (V), binds them to each other, runs initData and hands the param to the presenter. Back goes
 * to the presenter, which answers through onPayStatusChanged: the page then ends with RESULT_OK and
 * the outcome in the "is_open_success" and "fast_pay_status" extras.
 */
package com.didi.global.fintech.cashier.fastpay.base

import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import cashier.view.PayPageDelegate
import com.didi.global.fintech.cashier.fastpay.consts.FastPayStatus
import com.didi.global.fintech.cashier.user.model.FastPayParam
import com.didi.payment.base.ui.FinBaseActivity
import fastpay.contract.FastPayPageView
import fastpay.contract.FastPayStatusCallback
import theme.CashierThemeHelper

abstract class BaseFastPayActivity<D, P : FastPayPageView<D>, V : PayPageDelegate> : FinBaseActivity(),
    FastPayStatusCallback {

    /** Null until onCreate has made it. */
    protected var presenter: P? = null
        private set

    protected var pageView: V? = null
        private set

    /** The fast-pay parameters the page was opened with; null when the extra is missing. */
    protected var param: FastPayParam? = null
        private set

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun createPresenter(): P

    abstract fun createView(): V

    /** Runs once the presenter and the page view exist and are bound. */
    open fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        CashierThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        param = intent.getSerializableExtra("args_param") as? FastPayParam
        val p = createPresenter()
        val v = createView()
        presenter = p
        pageView = v
        v.bindPresenter(p)
        p.attachView(v)
        initData()
        p.onFastPayParamChanged(param)
    }

    /**
     * A channel picked on another page (a card just added, say) becomes the page's choice: the
     * param records it and the presenter is told.
     */
    open fun selectChannel(channelId: Int, cardIndex: String?) {
        val current = param ?: FastPayParam().also { param = it }
        current.channelId = channelId
        current.cardIndex = cardIndex
        presenter?.onFastPayParamChanged(current)
    }

    override fun onPayStatusChanged(flag: Boolean, status: FastPayStatus) {
        val data = Intent()
        data.putExtra("is_open_success", flag)
        data.putExtra("fast_pay_status", status.value)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onBackPressed() {
        val p = presenter
        if (p == null) {
            super.onBackPressed()
        } else {
            p.onBackPressed()
        }
    }

    override fun onDestroy() {
        presenter?.release()
        super.onDestroy()
    }
}
