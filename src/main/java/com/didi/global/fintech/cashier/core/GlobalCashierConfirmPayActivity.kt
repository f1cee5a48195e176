/*
 * Confirmation screen for a cashier action. The CashierActionData passed as the "actionData" extra
 * fills the page title, title, content, bottom text and buttons. The confirm button calls the
 * presenter's onStart, while the back icon and the cancel button just finish. The presenter is a
 * GlobalCashierConfirmPayPresenter built with this activity and its uniqueId. When a launched
 * screen returns RESULT_OK for request 201, this activity passes RESULT_OK on to its caller and
 * closes.
 */
package com.didi.global.fintech.cashier.core

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.didi.global.fintech.cashier.core.base.BaseCashierActivity
import com.didi.global.fintech.cashier.core.ktx.applyBraceSpans
import com.didi.global.fintech.cashier.core.presenter.GlobalCashierConfirmPayPresenter
import com.didi.global.fintech.cashier.core.view.SimpleCashierView
import com.didi.global.fintech.cashier.lib.ui.kts.setClickListener
import com.didi.global.fintech.cashier.model.net.request.CashierActionData
import cashier.ui.CashierViewUtils
import cashier.view.PayBaseView
import cashier.view.PresenterLifecycle

class GlobalCashierConfirmPayActivity : BaseCashierActivity<PresenterLifecycle, PayBaseView>() {
    override fun getLayoutId(): Int = R.layout.activity_global_cashier_confirm_pay

    override fun createPresenter(): PresenterLifecycle {
        return GlobalCashierConfirmPayPresenter(this, this, this, uniqueId)
    }

    override fun createView(): SimpleCashierView {
        return SimpleCashierView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that are not OK skip the request-code check and go straight to super.
        if (RESULT_OK != resultCode) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        when (requestCode) {
            // For any other request code, an OK result only reaches super, and this screen stays
            // open.
            201 -> {
                setResult(RESULT_OK)
                finish()

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = findViewById<View>(R.id.root_view)
        // The !! throws if the layout has no root_view.
        CashierViewUtils.installInsetsListener(rootView!!)
        bindConfirmViews()
    }

    private fun bindConfirmViews() {
        // A missing extra gives null here, so every text below is set to null and no button is
        // touched.
        val cashierActionData = intent.getSerializableExtra("actionData") as CashierActionData?
        // bind left
        findViewById<ImageView?>(R.id.iv_left)?.apply {
            setClickListener { finish() }
        }

        // bind title
        findViewById<TextView?>(R.id.tv_page_title)?.apply {
            text = cashierActionData?.pageTitle
        }

        // bind title & content
        findViewById<TextView?>(R.id.tv_title)?.apply {

            text = cashierActionData?.run {
                title?.let {
                    it.applyBraceSpans(
                        this@GlobalCashierConfirmPayActivity, 0, false
                    )
                }
            }
        }
        findViewById<TextView?>(R.id.tv_content)?.apply {
            text = cashierActionData?.content
        }

        // bind bottom desc
        findViewById<TextView?>(R.id.tv_bottom_desc)?.apply {
            text = cashierActionData?.bottom?.let {
                it.applyBraceSpans(
                    this@GlobalCashierConfirmPayActivity, 0, false
                )
            }
        }

        // bind bottom buttons
        cashierActionData?.buttons?.forEach { button ->
            if ("1" == button.type) {
                findViewById<TextView?>(R.id.btn_confirm)?.apply {
                    visibility = View.VISIBLE
                    text = button.text
                    setClickListener {
                        // If the presenter is null, the click does nothing.
                        presenter?.run {
                            onStart()
                        }
                    }
                }
            }

            if ("2" == button.type) {
                findViewById<TextView?>(R.id.btn_cancel)?.apply {
                    visibility = View.VISIBLE
                    text = button.text
                    setClickListener { finish() }
                }
            }


        }
    }

}
