/*
 * The boleto home screen that BoletoHomeHandler opens. BoletoHomeVM loads the home data; each
 * result rebuilds the two tabs' fragments from it: UnPaidFragment (unpaid bills) and
 * HistoryFragment (bill history), both created through newInstance with the same BoletoData. The
 * WalletTabLayout switches between them inside fl_list_content, and pulling the
 * SmartRefreshLayout down loads the data again.
 */
package com.didi.payment.utilities.v2.home

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.commonsdk.ut.BoletoUT
import com.didi.payment.utilities.CsBoletoCommonBiz
import com.didi.payment.utilities.R
import com.didi.payment.utilities.v2.resp.BoletoData
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Shows the boleto home list under a title bar whose back arrow closes the page. initContentView
 * reads the SKU resource id from the intent, wires the pull-to-refresh, builds the two tab items,
 * registers the observers and only then starts the first load. Each homeModel update replaces the
 * whole fragment list and puts the fragment at currentIndex into the content container, and a
 * loading flag that is no longer true ends the refresh animation. currentIndex is shared by the
 * tab listener and showData, so both a tab tap and a reload show the chosen tab.
 */
class BoletoHomeActivity : WBaseActivity<BoletoHomeVM>() {
    private val boletoResource = CsBoletoCommonBiz()
    private var fragments: MutableList<Fragment> = mutableListOf()
    private lateinit var tabLayout: WalletTabLayout
    private lateinit var srlContent: SmartRefreshLayout
    private lateinit var titleBar: View
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView

    /**
     * The tab on show; a reload keeps it.
     */
    private var currentIndex = 0

    override fun onInflateContentLayout(): Int = R.layout.activity_boleto_home

    override fun getTitleBarView(): View {
        return titleBar
    }

    override fun initTitleBar() {
        titleBar = findViewById(R.id.title_bar)
        tvTitle = findViewById(R.id.tv_title)
        ivBack = findViewById(R.id.iv_back)
        tvTitle.text = com.didi.payment.wallet_ui.getString(R.string.Fintech_Payment_dda_lPMe_THaB)
        ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initContentView() {
        boletoResource.initSkuResourceId(intent)
        tabLayout = findViewById(R.id.tab_layout)
        srlContent = findViewById(R.id.srl_content)
        // Only pull-down refresh is on; the list never asks for more pages.
        srlContent.setEnableLoadMore(false)
        srlContent.setOnRefreshListener {
            // The refresh animation is not stopped here; the isLoading observer ends it once the
            // request is over.
            vm.loadData()
        }
        initTab()
        subscribeUi(vm)
        vm.loadData()
    }

    override fun subscribeUi(vm: BoletoHomeVM) {
        super.subscribeUi(vm)
        vm.isLoading().observe(this) { loading ->
            if (loading != true) {
                // A null flag counts as not loading, so the spinner also stops when the flag was
                // never set.
                srlContent.finishRefresh()
            }
        }
        vm.homeModel.observe(this) { model ->
            showData(model?.data)
        }
    }

    private fun initTab() {
        val tab1 = WalletTabItem(this)
        tab1.setTitle(com.didi.payment.wallet_ui.getString(R.string.Fintech_Payment_dda_kgxO_cQVW))
        // The first tab starts selected to match the initial currentIndex of 0.
        tab1.setWalletTabSelected(true)
        tabLayout.addTabItem(tab1)

        val tab2 = WalletTabItem(this)
        tab2.setTitle(com.didi.payment.wallet_ui.getString(R.string.Fintech_Payment_dda_LeCo_tsKs))
        tab2.setWalletTabSelected(false)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 44 dp of space separates the second tab from the first.
        layoutParams.leftMargin = UIUtil.dp2px(44f)
        tab2.layoutParams = layoutParams
        tabLayout.addTabItem(tab2)

        tabLayout.setSelectListener(object : OnWalletTabSelectedListener {
            override fun onTabSelected(tabItem: WalletTabItem?, index: Int, lastIndex: Int) {
                // The listener updates the look of the tapped item itself, and onTabUnselected
                // reverts the old one.
                tabItem?.setWalletTabSelected(true)
                // currentIndex is set before showSelectedFragment so that the replace uses the new
                // tab. Before the first answer the fragment list is empty, so nothing is shown
                // until data arrives.
                currentIndex = index
                showSelectedFragment()
                // Index 0 is tracked as "unpaid"; any other index is tracked as "history".
                FinOmegaSDK.trackEvent(
                    "fin_boleto_home_page_tab_ck", mutableMapOf(
                        "module" to if (index == 0) "unpaid" else "history",
                        "button_name" to if (index == 0) "unpaid" else "history",
                        "resource_id" to BoletoUT.getResourceId()
                    )
                )
            }

            override fun onTabUnselected(tabItem: WalletTabItem?) {
                tabItem?.setWalletTabSelected(false)
            }
        })
    }

    /**
     * Both fragments are built anew from the latest data, and the current tab is shown again.
     */
    private fun showData(data: BoletoData?) {
        // The list is cleared first so that the indices 0 and 1 below match the tab indices.
        fragments.clear()
        fragments.add(0, UnPaidFragment.newInstance(data))
        fragments.add(1, HistoryFragment.newInstance(data))
        showSelectedFragment()
    }

    @SuppressLint("CommitTransaction")
    private fun showSelectedFragment() {
        // No transaction is attempted on a finishing or destroyed activity, or while the list is
        // still shorter than the tab index (for example, index 1 with no data yet).
        if (isFinishing || isDestroyed || currentIndex >= fragments.size) return
        // replace drops the fragment on show and tags the new one with its index, for example "1"
        // for history. commitAllowingStateLoss keeps an answer that arrives after the state was
        // saved from throwing.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_list_content, fragments[currentIndex], currentIndex.toString())
            .commitAllowingStateLoss()
    }
}
