/*
 * Hosts the CVV entry step of the cashier. initData reads the card model and order identifiers
 * from intent extras, createPresenter and createView build the presenter and one of two page
 * views, and loadData hands all the values to the presenter's submitCvv. A card showStyle of 1
 * selects the drawer view and a tinted, undimmed window, and any other value selects the info view
 * on a plain window. Back presses go to the presenter instead of closing the screen.
 */
package com.didi.global.fintech.cashier.threeds.cvv

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import cashier.cvv.CvvPageView
import cashier.cvv.CvvPayPresenter
import cashier.cvv.view.CvvDrawerView
import cashier.cvv.view.CvvInfoView
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.cashier.base.common.model.CvvVerifyModel
import com.didi.global.fintech.cashier.core.base.BaseCashierActivity
import com.didi.global.fintech.cashier.threeds.R
import cvvpresenter.CvvPresenterImpl
import theme.CashierThemeHelper

@Router(scheme = "GlobalCashier", host = "one", path = "/cvv")
class GlobalCashierCVVActivity : BaseCashierActivity<CvvPayPresenter, CvvPageView>() {

    private var cardInfo: CvvVerifyModel? = null
    private var outTradeId: String? = null
    private var orderId: String? = null
    private var productId: String? = null
    private var appId: String? = null
    private var sessionId: String? = null
    private var darkMode = false

    override fun getLayoutId(): Int {
        return R.layout.activity_global_cashier_cvv
    }

    override fun initData() {
        super.initData()
        cardInfo = intent.getSerializableExtra("args_card_info") as CvvVerifyModel?
        darkMode = cardInfo?.showStyle == 1
        outTradeId = intent.getStringExtra("args_out_trade_id")
        orderId = intent.getStringExtra("args_order_id")
        productId = intent.getStringExtra("args_product_id")
        appId = intent.getStringExtra("args_app_id")
        sessionId = intent.getStringExtra("session_id")
    }

    override fun loadData() {
        super.loadData()
        presenter?.submitCvv(cardInfo, outTradeId, orderId, productId, appId, sessionId)
    }

    override fun createPresenter(): CvvPayPresenter {
        return CvvPresenterImpl(this, this, this, uniqueId)
    }

    /**
     * Reads darkMode, so it relies on initData having already run.
     */
    override fun createView(): CvvPageView {
        val rootView = findViewById<ViewGroup>(R.id.activity_cashier_root_view)
        if (darkMode) {
            return CvvDrawerView(this, rootView)
        } else {
            return CvvInfoView(this, rootView)
        }
    }

    override fun initTheme() {
        setTheme(CashierThemeHelper.getTransparentThemeResId())
    }


    /**
     * Does not call super, so back never finishes the activity here, and the presenter decides
     * what follows.
     */
    override fun onBackPressed() {
        presenter?.showMessage("key")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (darkMode) {
            // Drops the system dim and no-limits layout so only the fixed tinted colour shows
            // behind the content.
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#B30A121A")))
        } else {
            window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        }
    }

    companion object
}
