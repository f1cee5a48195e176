/*
 * The V1 wallet home (opened by V1Home): the payment-method page. It asks the wallet server for
 * the page (WalletPageModel.queryWalletPage) and hands each part to its section view: the
 * payment methods, the financial services and the enterprise entry; the shown list is tracked.
 * Picking a payment method answers the caller with its channel id (RESULT_OK, extra
 * "channel_id") and closes the page; a financial service or the enterprise entry opens its link.
 * A refused or failed query shows the server's message (or the server-busy text) as a toast.
 */
package com.didi.payment.wallet.global.wallet.view.activity

import android.content.Intent
import android.os.Bundle

import com.didi.payment.base.ui.FinBaseActivity
import com.didi.payment.home.R
import com.didi.payment.wallet.global.model.WalletPageModel
import com.didi.payment.wallet.global.model.resp.WalletPageQueryResp
import com.didi.payment.wallet.global.wallet.entity.WalletPageInfo
import com.didi.payment.wallet.global.wallet.utils.WalletHomeOmegaUT
import com.didi.payment.wallet.global.wallet.view.view.IWalletMainListEventListener
import com.didi.payment.wallet.global.wallet.view.view.WalletEnterpriseEntrySectionView
import com.didi.payment.wallet.global.wallet.view.view.WalletFinancialServiceSectionView
import com.didi.payment.wallet.global.wallet.view.view.WalletPayMethodSectionView
import com.didi.payment.wallet_ui.WalletToast
import com.didichuxing.foundation.rpc.RpcCallbacks
import router.UrlRouter
import java.io.IOException

class WalletMainListActivity : FinBaseActivity(), IWalletMainListEventListener {
    private lateinit var payMethodSection: WalletPayMethodSectionView
    private lateinit var financeSection: WalletFinancialServiceSectionView
    private lateinit var enterpriseSection: WalletEnterpriseEntrySectionView
    private var destroyed = false

    override fun isNeedFinish(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_global_activity_main_list)
        payMethodSection = findViewById(R.id.v_paymethod_section)
        financeSection = findViewById(R.id.v_finance_section)
        enterpriseSection = findViewById(R.id.v_enterprise_entry_section)
        payMethodSection.setListener(this)
        financeSection.setListener(this)
        enterpriseSection.setListener(this)
        requestPage()
    }

    override fun onDestroy() {
        destroyed = true
        super.onDestroy()
    }

    private fun requestPage() {
        WalletPageModel(this).queryWalletPage(object : RpcCallbacks.RpcCallback<WalletPageQueryResp> {
            override fun onSuccess(value: WalletPageQueryResp?) {
                if (destroyed) return
                if (value != null && value.errno == 0) {
                    showPage(value.data)
                } else {
                    WalletToast.toastText(this@WalletMainListActivity, value?.errmsg
                        ?: getString(com.didi.payment.wallet_cashier.R.string.one_payment_global_net_toast_serverbusy))
                }
            }

            override fun onFailure(e: IOException?) {
                if (destroyed) return
                WalletToast.toastText(this@WalletMainListActivity,
                    getString(com.didi.payment.wallet_cashier.R.string.one_payment_global_net_toast_serverbusy))
            }
        })
    }

    private fun showPage(info: WalletPageInfo?) {
        payMethodSection.updateContent(info?.payMethodSection)
        financeSection.updateContent(info?.financeSection)
        enterpriseSection.updateContent(info?.enterpriseEntrySection)
        WalletHomeOmegaUT.trackSidebarListSw(info)
    }

    override fun onPayMethodItemClickEvent(item: WalletPageInfo.PayMethodItem) {
        setResult(RESULT_OK, Intent().putExtra("channel_id", item.channelId))
        finish()
    }

    override fun onFinanceItemClick(item: WalletPageQueryResp.FinanceItem) {
        if (!item.linkUrl.isNullOrEmpty()) {
            UrlRouter.build(item.linkUrl).start(this)
        }
    }

    override fun onEnterpriseItemClick(url: String) {
        UrlRouter.build(url).start(this)
    }
}
