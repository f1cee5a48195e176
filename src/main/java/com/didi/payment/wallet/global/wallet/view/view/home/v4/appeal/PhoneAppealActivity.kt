/*
 * Shows an account appeal screen, reached through the router path below. Each resume asks
 * PhoneAppealVM to load data. The mAppealInfo observer then fills the title, the highlighted
 * subtitle and two buttons. The yes button closes the screen, and the no button routes to the deny
 * button's link. The base class calls initTitleBar and initContentView. initContentView must bind
 * views in initView before the observer is registered, because the observer writes into those
 * lateinit views.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.drouter.annotation.Router
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal.vm.PhoneAppealVM
import com.didi.payment.wallet_ui.configStatusBarHeight
import com.didi.payment.wallet_ui.visible
import com.didi.payment.wallet_ui.text.WalletText

import router.UrlRouter

/**
 * The scheme pattern ".*" accepts any scheme; the host and path must match.
 */
@Router(host = "one|wallet", scheme = ".*", path = "/ddw_account_appeal")
class PhoneAppealActivity : WBaseActivity<PhoneAppealVM>() {


    /**
     * Loading on every resume refreshes the content when the user returns, for example after
     * following the deny link.
     */
    override fun onResume() {
        super.onResume()
        vm.loadData()
    }

    private lateinit var titleBar: View
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView

    private lateinit var mContainer: View

    private lateinit var mTitle: TextView

    private lateinit var mContent: TextView

    private lateinit var mTvYes: WalletText

    private lateinit var mTvNo: WalletText

    /**
     * Fetches the ViewModel scoped to this activity, assigns it to vm, and hands it to subscribeUi
     * before observing appeal info.
     */
    private fun initVMObserver() {
        val viewModelProvider = ViewModelProvider(this)
        val phoneAppealVM = viewModelProvider.get(PhoneAppealVM::class.java)
        vm = phoneAppealVM
        subscribeUi(phoneAppealVM)
        //监听申诉信息
       phoneAppealVM.mAppealInfo.observe(this){
           data->
           if(data==null)return@observe
           mContainer.visible()

           mTitle.text = data.title

          // The subtitle is drawn in wallet_color_5C6166, and the parts NViewUtils marks for
          // highlighting use wallet_color_FF8040.
          NViewUtils.setText2HighLight(mContent,data.subTitle, ContextCompat.getColor(this,com.didi.payment.base.core.R.color.wallet_color_5C6166),
              ContextCompat.getColor(this,com.didi.payment.base.core.R.color.wallet_color_FF8040)
          )
           val confirmButton = data.confirmButton
           // With no confirm or deny button in the data, the button text is set to null.
           mTvYes.text = confirmButton?.text

           val denyButton = data.denyButton
           mTvNo.text = denyButton?.text

           // Both click handlers are set again on each emission, so they always act on the latest
           // data.
           mTvYes.click {
              finish()
           }

           mTvNo.click {
              // The link is read when the button is clicked; it is null when the data has no deny
              // button.
              val url = data.denyButton?.linkUrl
              UrlRouter.build(url).start(this, RouterKtx.WalletRouterCallBack())
           }
       }
    }

    private fun initView() {
        mContainer = findViewById(R.id.ll_container)
        mTitle = findViewById(R.id.tv_main_title)
        mContent = findViewById(R.id.tv_content)
        mTvYes = findViewById(R.id.tv_yes)
        mTvNo = findViewById(R.id.tv_no)
    }


    override fun getTitleBarView(): View {

        // titleBar is lateinit, so this must only be called after initTitleBar has assigned it.
        return titleBar
    }

    override fun initContentView() {
        super.initContentView()
        initView()

        initVMObserver()
    }

    override fun initStatusBar() {
        setTheme(com.didi.commoninterfacelib.R.style.GlobalActivity50)
        StatusBarUtils.setStatusBarStyle(this, true, com.didi.payment.wallet_ui.getColor(com.didi.payment.base.core.R.color.transparent))
    }

    override fun initTitleBar() {
        titleBar = findViewById(R.id.title_bar)
        tvTitle = findViewById(R.id.tv_title)
        ivBack = findViewById(R.id.iv_back)
        // The top padding equals the status bar height, which keeps the title bar's content below
        // the transparent status bar.
        titleBar.configStatusBarHeight { top ->
            titleBar.setPadding(0, top, 0, 0)
        }
        ivBack.click {
            finish()
        }
        // The title text is hidden, so the bar shows only the back icon.
        tvTitle.visibility = View.GONE
    }

    override fun onInflateContentLayout(): Int {
        return R.layout.activity_phone_appeal
    }


}
