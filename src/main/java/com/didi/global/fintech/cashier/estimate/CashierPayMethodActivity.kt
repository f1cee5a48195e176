/*
 * The cashier's pay-method picker (route .*://one/cashier_pay_method_page). The caller hands over
 * either the estimate page's three parts (user_pay_config, user_pay_group, user_pay_info) or the
 * estimate list to ask the server for (estimate_payment_method_list), with the resource id and
 * the entrance. CashierPayMethodVM loads and parses them, PayMethodGroupRenderer draws the groups,
 * and selecting a row ends the page with the chosen methods as a PayMethodListResult (a channel's
 * first selection may show its guide page first). Arrow rows open the card or sign flows; when the add-card or card-detail page ends well the list is loaded
 * again. A failed load shows the network-error overlay, whose retry loads the page again.
 */
package com.didi.global.fintech.cashier.estimate

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import cashier.paymethod.report.PayMethodUtils
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData
import com.didi.global.fintech.cashier.estimate.model.ext.getExtra
import com.didi.global.fintech.cashier.ui.base.NetErrModule
import com.didi.global.fintech.cashier.ui.view.CashierTitleBarView
import com.didi.payment.base.web.WebBrowserUtil
import com.didi.sdk.global.DidiGlobalPayMethodListData

class CashierPayMethodActivity : FragmentActivity() {

    private val vm by viewModels<CashierPayMethodVM>()
    private val renderer = PayMethodGroupRenderer()
    private var content: ViewGroup? = null
    private var loading: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gc_activity_cashier_pay_method)
        content = findViewById(R.id.paysel_v2_content)
        loading = findViewById(R.id.payment_paysel_loading)
        findViewById<CashierTitleBarView>(R.id.gc_title_bar)?.setOnLeftBackClkListener { finish() }
        NetErrModule.create(this, findViewById<ViewStub>(R.id.gc_net_err_vb)!!, vm)

        // Only a page that asks the server can load its list again; one given the parts is local.
        val estimateList = intent.getStringExtra(EXTRA_ESTIMATE_LIST)
        vm.setPresenterOf(estimateList?.let {
            CashierPayMethodPresenter(this, vm, it, intent.getStringExtra(EXTRA_RESOURCE_ID))
        })

        vm.payMethodListLD.observe(this) { state -> state?.let { render() } }
        vm.getRefreshDoneLiveData().observe(this) { render() }
        vm.isLoadingLD.observe(this) { loading?.visibility = if (it) View.VISIBLE else View.GONE }
        vm.refreshNetLD.observe(this) { loadPage() }
        vm.selectLD.observe(this) { it.take()?.let { finishWithSelection() } }
        vm.arrowLD.observe(this) { it.take()?.let { item -> onArrowClick(item) } }
        // A channel's first selection may first show its guide page (extra guide_page_h5).
        vm.guideLiveData.observe(this) {
            it.take()?.let { item ->
                WebBrowserUtil.startInternalWebActivity(this, item.getExtra<String>("guide_page_h5"), "")
            }
        }
        loadPage()
    }

    private fun loadPage() {
        vm.initData(
            intent.getStringExtra(EXTRA_CONFIG),
            intent.getStringExtra(EXTRA_GROUPS),
            intent.getStringExtra(EXTRA_PAY_METHODS),
            intent.getStringExtra(EXTRA_RESOURCE_ID),
            intent.getSerializableExtra(EXTRA_ENTRANCE) as? DidiGlobalPayMethodListData.Entrance,
            intent.getStringExtra(EXTRA_ESTIMATE_LIST)
        )
    }

    private fun render() {
        val state = vm.payMethodListLD.value ?: return
        content?.let { renderer.render(this, it, state) }
    }

    /** Cards go to their card flow (by card status); any other arrow row to its sign or add flow. */
    private fun onArrowClick(item: PayMethodItemData) {
        if (item.channelId == 150) {
            vm.onCardItemAction(this, item, vm.getPayConfigJson())
        } else {
            vm.onPayItemClick(this, item, vm.getPayConfigJson())
        }
    }

    private fun finishWithSelection() {
        val result = DidiGlobalPayMethodListData.PayMethodListResult()
        vm.getSelectableItems().forEach {
            result.selectedPayMethods.add(DidiGlobalPayMethodListData.PayMethodInfo().apply {
                channelId = it.channelId
                cardIndex = it.cardIndex
                combineTag = it.combineTag.toString()
                isSufficient = it.sufficient != 0
            })
        }
        PayMethodUtils.logPayMethodListResult(true, result)
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_ADD_CARD -> vm.onSignCardResult(data)
            REQUEST_CARD_DETAIL -> vm.resetState()
        }
    }

    override fun onDestroy() {
        renderer.detachModules()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_CONFIG = "user_pay_config"
        const val EXTRA_GROUPS = "user_pay_group"
        const val EXTRA_PAY_METHODS = "user_pay_info"
        const val EXTRA_RESOURCE_ID = "resource_id"
        const val EXTRA_ENTRANCE = "entrance"
        const val EXTRA_ESTIMATE_LIST = "estimate_payment_method_list"
        const val EXTRA_RESULT = "pay_method_list_result"

        /** The request codes SignNavigator opens the add-card and card-detail pages with. */
        private const val REQUEST_ADD_CARD = 99900001
        private const val REQUEST_CARD_DETAIL = 99900002
    }
}
