/*
 * Routed entry screen for boleto result polling. It reads the order id, the cancel flag and the
 * sku resource id from the launching intent and hosts a CountdownLoadingFragment built from them,
 * while leaving title bar and content setup empty.
 */
package com.didi.payment.utilities.v2.countdown

import android.os.Bundle
import android.view.View
import com.didi.drouter.annotation.Router
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.utilities.CsBoletoCommonBiz
import com.didi.payment.utilities.R
import com.didi.payment.utilities.v2.result.BoletoOrderResultVM

@Router(scheme = ".*", host = "one|wallet", path = "/ddw_boleto_result_polling")
class CountdownLoadingActivity : WBaseActivity<BoletoOrderResultVM>() {

    private var mOrderId: String? = ""

    private var mCancelOrder: Boolean = false
    private val boletoResource = CsBoletoCommonBiz()

    override fun onInflateContentLayout(): Int =
        R.layout.activity_countdown_loading


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        intent?.let {
            boletoResource.initSkuResourceId(it)
            mOrderId = it.getStringExtra("orderId") ?: ""
            mCancelOrder = it.getBooleanExtra("cancel", false)
        }

        supportFragmentManager.beginTransaction().run {
            // The fragment reads these back under the keys orderId, resource_id and cancel, which
            // its newInstance sets.
            CountdownLoadingFragment.newInstance(mOrderId, boletoResource.skuResId4UT, mCancelOrder).also {
                replace(R.id.countdown_loading_fragment_container, it, it.javaClass.simpleName)
            }
            // Commits even after the activity state has been saved, so this transaction can be
            // lost on a later restore.
            commitAllowingStateLoss()
        }
    }


    override fun initTitleBar() {
    }

    override fun getTitleBarView(): View? = null

    override fun initContentView() {
    }
}
