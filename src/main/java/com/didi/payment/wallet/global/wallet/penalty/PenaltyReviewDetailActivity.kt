/*
 * Shows the review progress of one penalty case, with its ids read from the launching intent.
 * onCreate registers the observers first and only then parses the intent, which triggers loadData,
 * so the observers are in place before results can arrive. When page info arrives, updateView
 * fills the icon, title, subtitle and the "got it" button. An urge-order response shows a success
 * or failure toast. Each visit and exit sends a "fin_penalty_progress_track" event keyed by
 * governanceId under "ddr".
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.drouter.annotation.Router
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.net.WBaseResp
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.commonsdk.widget.WalletToastNew
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.penalty.resp.PageInfo
import com.didi.payment.wallet_ui.WalletButton
import textutil.StringFlags

@Router(scheme = ".*", host = "one|wallet", path = "/ddw_penalty_reviewdetail")
class PenaltyReviewDetailActivity : WBaseActivity<PenaltyReviewDetailVM>() {

    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var btnConfirm: WalletButton
    private lateinit var ivBack: ImageView
    private lateinit var titleBar: FrameLayout

    override fun getTitleBarView(): View? {
        return titleBar
    }

    override fun onInflateContentLayout(): Int {
        return R.layout.activity_penalty_review_detail
    }

    override fun initContentView() {
        ivIcon = findViewById(R.id.iv_icon)
        tvTitle = findViewById(R.id.tv_title)
        tvSubTitle = findViewById(R.id.tv_subtitle)
        // This only binds views. Filling them is left to updateView once page info loads.
        btnConfirm = findViewById(R.id.review_konw_btn)
    }

    override fun initStatusBar() {
        // 设置状态栏为透明色
        StatusBarUtils.setStatusBarColor(this, true, ContextCompat.getColor(this, com.didi.payment.base.core.R.color.transparent))
    }

    override fun initTitleBar() {
        titleBar = findViewById(R.id.title_bar)
        ivBack = findViewById(R.id.iv_back)
        click(ivBack) {
            // The back arrow goes through onBackPressed, so it sends the same "return" tracking
            // event as the system back key.
            onBackPressed()
        }
    }
    private fun updateView(info: PageInfo?){
        info?.let {
            // The icon is made visible and loaded only when the URL is non-null. Otherwise the
            // icon view keeps its layout visibility.
            it.icon?.let { icon ->
                ivIcon.visibility = View.VISIBLE
                GlideUtils.with2load2into(this, icon, ivIcon)
            }

            tvTitle.text = it.title
            tvSubTitle.text = it.subtitle
            btnConfirm.visibility = View.VISIBLE
            // The button is shown even when jumpButton is null, in which case its text is set to
            // null.
            btnConfirm.text = it.jumpButton?.text
            click(btnConfirm){
                FinOmegaSDK.trackEvent("fin_penalty_progress_track_ck", mutableMapOf<String, Any?>("ddr" to vm.governanceId, "button_name" to "got"))
                finish()
            }
            // The page-shown event fires each time page info arrives, not only once per visit.
            FinOmegaSDK.trackEvent("fin_penalty_progress_track_sw", mutableMapOf<String, Any?>("ddr" to vm.governanceId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initVMObserver()
        parseIntent()
    }

    override fun onBackPressed() {
        // This reads vm, so it relies on initVMObserver having assigned it during onCreate.
        FinOmegaSDK.trackEvent("fin_penalty_progress_track_ck", mutableMapOf<String, Any?>("ddr" to vm.governanceId, "button_name" to "return"))
        finish()
    }

    private fun initVMObserver() {
        vm = ViewModelProvider(this)[PenaltyReviewDetailVM::class.java]
        subscribeUi(vm)
        vm.getPenaltyReviewInfoLiveData().observe(this) {
            // This destructures the response through its first component, and the page info is
            // passed on even if it is null.
            val (data) = it
            updateView(data)
        }
        vm.getUrgeOrderLiveData().observe(this){ resp: WBaseResp ->
            if(resp.isValid){
                WalletToastNew.showSuccessMsg(this, this.getString(R.string.Fintech_Payment_reconstruction_dfti_oKee))
            }else{
                WalletToastNew.showFailedMsg(this, resp.errmsg)
            }
        }
    }

    private fun parseIntent() {
        intent?.let {
            // Missing extras become empty strings, so governanceId is never null when it is
            // tracked.
            vm.governanceId = it.getStringExtra("governanceId") ?: ""
            vm.externalId = it.getStringExtra("externalId") ?: ""
            val ddrPriority = it.getStringExtra("ddrPriorityFlag")
            // A missing flag is tested as "". PenaltyRouter.setPenaltyNew is only ever set to true
            // here and never reset.
            if(StringFlags.isEnabled(ddrPriority ?: "")){
                PenaltyRouter.isPenaltyNew = true
            }
            // loadData runs only when an intent is present and always after the ids have been
            // stored.
            vm.loadData()
        }

    }
}
