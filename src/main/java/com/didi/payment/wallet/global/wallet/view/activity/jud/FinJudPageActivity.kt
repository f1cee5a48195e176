/*
 * Shows a full page with an icon, title, subtitle, a list of key and value rows and one action
 * button, all filled from data loaded by JudPageVM. The activity reads the "id" extra into the
 * view model, observes mJudPageInfo and reloads on every resume, so returning to the page
 * refreshes its content. Each emission rebuilds the detail rows and rebinds the button. Tapping
 * the error view retries the same load.
 */
package com.didi.payment.wallet.global.wallet.view.activity.jud

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.didi.drouter.annotation.Router
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.wallet.R
import com.didi.payment.wallet.global.wallet.view.activity.jud.vm.JudPageVM
import com.didi.payment.wallet_ui.configStatusBarHeight
import com.didi.payment.wallet_ui.visible
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils as StatusBarLightingCompat
import router.UrlRouter

/**
 * Opened through the router for path /ddw_jud_block on host "one" or "wallet", with any scheme.
 */
@Router(scheme = ".*", path = "/ddw_jud_block", host = "one|wallet")
class FinJudPageActivity : WBaseActivity<JudPageVM>() {

    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var ivRight: ImageView
    private lateinit var titleBar: View
    /**
     * Nullable, unlike the other views, so the observer reaches it only through safe calls.
     */
    private var mContentContainer: RelativeLayout? = null
    private lateinit var ivIcon: ImageView
    private lateinit var mTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var mLlDetails: LinearLayout
    private lateinit var btnJump: Button

    /**
     * titleBar is lateinit and set in initTitleBar, so calling this before that throws.
     */
    override fun getTitleBarView(): View = titleBar

    override fun initContentView() {
        mContentContainer = findViewById(R.id.content_container)
        ivIcon = findViewById(R.id.iv_icon)
        mTitle = findViewById(R.id.tv_main_title)
        tvContent = findViewById(R.id.tv_content)
        mLlDetails = findViewById(R.id.ll_details)
        btnJump = findViewById(R.id.btn_jump)
        // errViewContainer is an inherited field; tapping it retries the load with the current
        // mId.
        errViewContainer = findViewById(com.didi.payment.commonsdk.R.id.w_common_sdk_net_error_view_container)
        errViewContainer?.click {
            vm.loadData()
        }
    }

    override fun initStatusBar() {
        setTheme(com.didi.commoninterfacelib.R.style.GlobalActivity50)
        StatusBarLightingCompat.setLightStatusBar(this, true, ContextCompat.getColor(this, com.didi.payment.base.core.R.color.transparent))
    }

    override fun initTitleBar() {
        titleBar = findViewById(R.id.jud_title_bar)
        titleBar.setBackgroundColor(Color.parseColor("#F2F6F8"))
        tvTitle = findViewById(R.id.tv_title)
        tvTitle.visibility = View.GONE
        ivBack = findViewById(R.id.iv_back)
        ivRight = findViewById(R.id.iv_right)
        ivRight.visibility = View.GONE
        // The status bar height is applied as top padding so the title bar content sits below the
        // transparent status bar.
        titleBar.configStatusBarHeight {
            titleBar.setPadding(0, it, 0, 0)
        }
        ivBack.click {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // vm must exist before subscribeUi and parseIntent, which both read it.
        vm = ViewModelProvider(this).get(JudPageVM::class.java)
        subscribeUi(vm)
        // Runs before the first onResume, so the first loadData already has mId.
        parseIntent()

    }

    override fun onInflateContentLayout(): Int = R.layout.activity_jud_page

    override fun subscribeUi(vm: JudPageVM) {
        super.subscribeUi(vm)

        // A null model is ignored, leaving the page as it was.
        vm.mJudPageInfo.observe(this) { model ->
            if (model == null) return@observe
            mContentContainer?.visible()

            GlideUtils.with2load2into(this, model.data?.icon, ivIcon)
            mTitle.text = model.data?.title
            tvContent.text = model.data?.subTitle
            // Old rows are cleared first because every resume reloads and re-emits; without this
            // the rows would repeat.
            mLlDetails.removeAllViews()
            model.data?.info?.forEach { d ->
                LayoutInflater.from(this).inflate(R.layout.jud_item, mLlDetails, false).apply {
                    val tvKey = findViewById<TextView>(R.id.tv_key)
                    val tvValue = findViewById<TextView>(R.id.tv_value)
                    // A key "Status" is shown as "Status:"; a null key gives "null:".
                    tvKey.setText(d.key + ":")
                    tvValue.setText(d.value)
                    mLlDetails.addView(this)
                }
            }
            btnJump.text = model.data?.button
            // Rebinding on each emission makes the click open the latest buttonLink.
            btnJump.click {
                UrlRouter.host(model.data?.buttonLink).open(this, RouterKtx.WalletRouterCallBack())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads on each resume, not only at creation.
        vm.loadData()
    }

    private fun parseIntent() {
        intent?.let {
            // A missing extra leaves mId null.
            vm.mId = it.getStringExtra("id")
        }
    }

}
