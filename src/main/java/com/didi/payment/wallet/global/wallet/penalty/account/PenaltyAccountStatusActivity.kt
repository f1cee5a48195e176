/*
 * Shows the user's account penalty status on a screen opened through the router. On every resume
 * it asks the view model to reload, and the observer switches between two layouts. A missing or
 * empty penalty list shows the normal layout. Otherwise the penalty layout shows a header and the
 * entries in the list. dataList is the same list object the adapter reads, so it is updated in
 * place.
 */
package com.didi.payment.wallet.global.wallet.penalty.account

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider

import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.drouter.annotation.Router
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyDetailInfo
import com.didi.payment.wallet_ui.configStatusBarHeight
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.visible
import com.didi.payment.wallet_ui.WalletTopNavigationBar
import com.didi.payment.wallet_ui.text.WalletText

/**
 * Matches any scheme, host "one" or "wallet", and this path, and WalletRouterInterceptor runs
 * before the screen opens.
 */
@Router(
        scheme = ".*",
        host = "one|wallet",
        path = "/ddw_penalty_accountstatus",
        interceptor = [WalletRouterInterceptor::class])
class PenaltyAccountStatusActivity : WBaseActivity<AccountStatusVM>() {

    /**
     * This instance is handed to the adapter, so it must be cleared and refilled, never replaced.
     */
    private val dataList: MutableList<PenaltyDetailInfo?> = mutableListOf()
    // 页面信息
    private lateinit var mPenaltyLayout: LinearLayout
    private lateinit var mTitleView: WalletTopNavigationBar
    // 标题
    private lateinit var mPageTitleIV: ImageView
    private lateinit var mPageTitleView: WalletText
    private lateinit var mPageActionTitleView: WalletText
    private lateinit var mActionListView: RecyclerView

    /**
     * Built when the activity is constructed, and the context is only used when a row's link is
     * clicked.
     */
    private val adapter: AccountStatusAdapter = AccountStatusAdapter(this, dataList)

    private lateinit var mNormalIv: ImageView
    private lateinit var mNormalTitle: WalletText
    private lateinit var mNormalLayout: LinearLayout

    override fun initStatusBar() {
         setTheme(com.didi.commoninterfacelib.R.style.GlobalActivity50)
        StatusBarUtils.setStatusBarColor(this, true, ContextCompat.getColor(this, com.didi.payment.base.core.R.color.transparent))
    }

    override fun initTitleBar() {
        mTitleView = findViewById(R.id.kyc_result_title_view)
        // The top padding equals the status bar height, so the bar sits below the transparent
        // status bar.
        mTitleView.configStatusBarHeight { height ->
           mTitleView.setPadding(0, height, 0, 0)
        }
        mTitleView.configBackBtn {
           onBackPressed()
        }
    }

    override fun getTitleBarView(): View {
        return mTitleView
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onInflateContentLayout(): Int {
        return R.layout.activity_account_status
    }

    override fun initContentView() {
        // The observer is registered before the views are looked up below. LiveData only delivers
        // once the activity is started, and by then every lateinit view is set.
        vm = ViewModelProvider(this)[AccountStatusVM::class.java].also {
            subscribeUi(it)
        }

        mPenaltyLayout = this.findViewById(R.id.layout_has_penalty)
        mPageTitleIV = this.findViewById(R.id.title_icon)
        mPageTitleView = this.findViewById(R.id.page_title_view)
        mPageActionTitleView = this.findViewById(R.id.page_action_title_view)
        mNormalIv = this.findViewById(R.id.iv_normal_icon)
        mNormalTitle = this.findViewById(R.id.tv_noraml_title)
        mNormalLayout = this.findViewById(R.id.layout_normal)
        mActionListView = this.findViewById(R.id.action_list_view)
        mActionListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mActionListView.adapter = adapter
    }

    override fun subscribeUi(vm: AccountStatusVM) {
        super.subscribeUi(vm)
        vm.accountStatusData.observe(this) { response ->
            if (response == null) {
                return@observe
            }
            val data = response.data
            // A null data or empty list shows the normal layout. For example, a list with two
            // entries shows the penalty layout with two rows.
            if (data?.penaltyList.isNullOrEmpty()) {
                mPenaltyLayout.gone()
                mNormalLayout.visible()
                GlideUtils.with2load2into(this, data?.icon, mNormalIv)
                mNormalTitle.text = data?.title
            } else {
                mPenaltyLayout.visible()
                mNormalLayout.gone()
                GlideUtils.with2load2into(this, data?.icon, mPageTitleIV)
                mPageTitleView.text = data?.title
                mPageActionTitleView.text = data?.subtitle
                // The list is cleared first, so a reload replaces the rows instead of appending to
                // them.
                dataList.clear()
                data?.penaltyList?.let { dataList.addAll(it) }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the status when the user comes back from a page
        // opened by a row link.
        vm.loadData()
    }
}
