/*
 * Shows boleto orders in two tabs, unpaid and history, each backed by a fragment that is swapped
 * in and out of one container. `initContentView` reads the resource id from the intent, binds the
 * tab layout, creates the view model and then calls `initTab`. `initTab` builds the fragments and
 * tabs and selects the starting tab. That selection reaches `showSelectedFragment` through the tab
 * listener. Fragments are looked up by the tags "0" and "1", so after recreation the ones restored
 * by the fragment manager are reused rather than added again.
 */
package com.didi.payment.utilities.v2.list

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.didi.drouter.annotation.Router
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.commonsdk.ut.BoletoUT
import com.didi.payment.utilities.CsBoletoCommonBiz
import com.didi.payment.utilities.R
import com.didi.payment.utilities.v2.home.OnWalletTabSelectedListener
import com.didi.payment.utilities.v2.home.WalletTabItem
import com.didi.payment.utilities.v2.home.WalletTabLayout

@Router(scheme = ".*", host = "one|wallet", path = "/ddw_boleto_orderlist")
class BoletoOrderListActivity : WBaseActivity<BoletoOrderListVM>() {
    private val boletoResource = CsBoletoCommonBiz()
    private var fragments: MutableList<Fragment> = mutableListOf()
    private lateinit var tabLayout: WalletTabLayout
    private lateinit var titleBar: View
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView

    private fun initTab() {
        // Clearing first keeps a repeated call from appending more fragments, so list position
        // always equals the tag string used in `showSelectedFragment`.
        fragments.clear()
        // Takes the fragment the manager restored under tag "0" if there is one; otherwise it
        // creates a new one, so a recreated activity does not stack a second copy.
        fragments.add(
            0,
            supportFragmentManager.findFragmentByTag("0") ?: UnPaidMoreFragment.newInstance()
        )
        fragments.add(
            1, supportFragmentManager.findFragmentByTag("1") ?: HistoryMoreFragment.newInstance()
        )
        val tab1 = WalletTabItem(this)
        tab1.setTitle(com.didi.payment.wallet_ui.getString(R.string.Fintech_Payment_dda_kgxO_cQVW))
        tab1.setWalletTabSelected(true)
        tabLayout.addTabItem(tab1)

        val tab2 = WalletTabItem(this)
        tab2.setTitle(com.didi.payment.wallet_ui.getString(R.string.Fintech_Payment_dda_LeCo_tsKs))
        tab2.setWalletTabSelected(false)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Spaces the second tab 44dp from the first; the first tab keeps its default margins.
        layoutParams.leftMargin = UIUtil.dp2px(44f)
        tab2.layoutParams = layoutParams
        tabLayout.addTabItem(tab2)

        // Each selection hides the fragment at `lastIndex`, shows the one at `index` and logs
        // which tab was tapped.
        tabLayout.setSelectListener(object : OnWalletTabSelectedListener {
            override fun onTabSelected(tabItem: WalletTabItem?, index: Int, lastIndex: Int) {
                tabItem?.setWalletTabSelected(true)
                showSelectedFragment(index, lastIndex)
                val param = mutableMapOf<String, Any?>()
                // Index 0 maps to "unpaid" and any other index maps to "history", for both keys.
                param["module"] = if (index == 0) "unpaid" else "history"
                param["button_name"] = if (index == 0) "unpaid" else "history"
                param["resource_id"] = BoletoUT.getResourceId()
                FinOmegaSDK.trackEvent("fin_boleto_home_page_tab_more_ck", param)
            }

            override fun onTabUnselected(tabItem: WalletTabItem?) {
                tabItem?.setWalletTabSelected(false)
            }
        })
        // The "type" extra is a string parsed as an int, so "1" opens history. A missing or
        // non-numeric value such as "abc" falls back to 0, which opens unpaid.
        val defaultIndex = this.intent?.getStringExtra("type")?.toIntOrNull() ?: 0
        tabLayout.selectTab(defaultIndex)
    }

    @SuppressLint("CommitTransaction")
    private fun showSelectedFragment(index: Int, lastIndex: Int) {
        // No transaction is started once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.hide(fragments[lastIndex])
        // The fragment is added only when it is neither attached nor found under its index tag. A
        // restored fragment is therefore only shown, and the tag matches the lookups in `initTab`.
        if (!fragments[index].isAdded && supportFragmentManager.findFragmentByTag(index.toString()) == null) {
            fragmentTransaction.add(R.id.fl_list_content, fragments[index], index.toString())
        }
        // Allowing state loss lets the switch commit even after the state is saved, but such a
        // switch may not survive restoration.
        fragmentTransaction.show(fragments[index]).commitAllowingStateLoss()
    }

    override fun getTitleBarView(): View {
        return titleBar
    }

    override fun onInflateContentLayout(): Int = R.layout.activity_un_paid_list

    override fun initContentView() {
        boletoResource.initSkuResourceId(intent)
        tabLayout = findViewById(R.id.tab_layout)
        // `initTab` runs after the view model exists and is subscribed, because selecting the
        // default tab immediately shows a fragment.
        vm = ViewModelProvider(this)[BoletoOrderListVM::class.java]
        subscribeUi(vm)
        initTab()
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
}
