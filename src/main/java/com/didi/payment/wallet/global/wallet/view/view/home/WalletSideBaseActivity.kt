/*
 * A base activity for wallet home screens. Subclasses supply the content view and a presenter, and
 * each lifecycle event is forwarded to that presenter. onCreate applies the theme and status bar
 * before super, installs the view, blocks screenshots outside debug mode, then creates the
 * presenter and calls init before its onCreate. Every resume also asks the presenter to reload
 * data.
 */
package com.didi.payment.wallet.global.wallet.view.view.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.didi.commoninterfacelib.R
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.payment.base.ui.FinBaseActivity
import com.didi.payment.base.utils.PayBaseConfigUtil
import com.didi.payment.commonsdk.clipboard.BrClipboardRuleUtil
import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract
import com.didi.payment.wallet.global.wallet.view.view.home.v2.popmgr.WHomePopChain
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeItemTypeConfig
import com.didi.payment.wallet_ui.configStatusBarHeight

abstract class WalletSideBaseActivity<ContentView : View> : FinBaseActivity() {
    private var mPresenter: WalletHomeContract.Presenter? = null

    /**
     * FLAG_SECURE keeps the window out of screenshots and off non-secure displays. It is not set
     * in debug mode.
     */
    private fun forbidScreenShot() {
        if (!PayBaseConfigUtil.isDebugMode()) {
            this.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun initStatusBar() {
        // Runs before super.onCreate so the theme is in place before the window content is built.
        setTheme(R.style.GlobalActivity50)
        StatusBarUtils.instance(this, true, ContextCompat.getColor(this, com.didi.payment.base.core.R.color.transparent))
    }

    override fun isNeedFinish(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initStatusBar()
        super.onCreate(savedInstanceState)
        val homeContentView = getHomeContentView(this)
        setContentView(homeContentView)
        homeContentView.configStatusBarHeight(null)
        forbidScreenShot()
        // The presenter exists only from here on, which is why the other callbacks reach it
        // through ?.
        mPresenter = getHomePresenter(homeContentView, this, intent)
        mPresenter?.apply {
            init()
            onCreate()
        }
    }

    /**
     * 使用方需要重写此方法，提供view的实例
     */
    abstract fun getHomeContentView(activity: Activity): ContentView

    /**
     * 获取presenter
     */
    abstract fun getHomePresenter(contentView: ContentView, activity: Activity, intent: Intent?): WalletHomeContract.Presenter

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.apply { onDestroy() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mPresenter?.apply { onNewIntent(intent) }
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.apply { onPause() }
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.apply {
            onResume()
            // Reloads data on every resume, including the first one right after onCreate.
            // checkQRCode always receives an empty string.
            requestData()
            checkQRCode("")
        }
    }

    override fun onStart() {
        super.onStart()
        // For Brazil clients not hit by the clipboard gray rule, a pop-chain task is added and the
        // chain started on every onStart.
        if (HomeItemTypeConfig.isBrazilClient() && !BrClipboardRuleUtil.isGrayHit()) {
            WHomePopChain.addTask(300).start(this, 300)
        }
    }

    override fun onStop() {
        super.onStop()
    }
}
