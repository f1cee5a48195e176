/*
 * The boleto history page that the /boleto_history route opens (WalletStatusHistoryHandler). It
 * hosts the boleto history list (HistoryMoreFragment) under a title bar; the list loads its pages
 * through this activity's BoletoOrderListVM. The product line from the route travels in the
 * intent under "product_line".
 */
package com.didi.payment.wallet.global.wallet.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.utilities.v2.list.BoletoOrderListVM
import com.didi.payment.utilities.v2.list.HistoryMoreFragment
import com.didi.payment.wallet.R

class WalletStatusHistoryActivity : WBaseActivity<BoletoOrderListVM>() {

    companion object {
        const val KEY_PRODUCT_LINE = "product_line"

        @JvmStatic
        fun startActivity(context: Context, productLine: Int) {
            val intent = Intent(context, WalletStatusHistoryActivity::class.java)
            intent.putExtra(KEY_PRODUCT_LINE, productLine)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var titleBar: View

    override fun getTitleBarView(): View = titleBar

    override fun onInflateContentLayout(): Int = R.layout.cs_activity_status_history_list_layout

    override fun initTitleBar() {
        titleBar = findViewById(R.id.title_bar)
        findViewById<TextView>(R.id.tv_title).text =
            com.didi.payment.wallet_ui.getString(R.string.Fintech_Payment_dda_LeCo_tsKs)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initContentView() {
        vm = ViewModelProvider(this)[BoletoOrderListVM::class.java]
        subscribeUi(vm)
        if (supportFragmentManager.findFragmentById(R.id.fl_list_content) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_list_content, HistoryMoreFragment.newInstance())
                .commitAllowingStateLoss()
        }
    }
}
