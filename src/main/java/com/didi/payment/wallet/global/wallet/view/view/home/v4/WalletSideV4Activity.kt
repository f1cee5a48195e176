/*
 * Hosts the V4 wallet home page. It builds a HomePageV4 with isNeedAPollo set, and a
 * WalletHomeV4Presenter fed from intent extras. It also keeps the shared
 * WHomePopChain.slideHomeVisible flag in step with the lifecycle: true on create and resume, false
 * on stop, and null on destroy.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.didi.payment.base.utils.DelayUtil
import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract
import com.didi.payment.wallet.global.wallet.view.view.home.WalletSideBaseActivity
import com.didi.payment.wallet.global.wallet.view.view.home.v2.popmgr.WHomePopChain

class WalletSideV4Activity : WalletSideBaseActivity<HomePageV4>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WHomePopChain.slideHomeVisible = true
    }

    override fun onDestroy() {
        super.onDestroy()
        WHomePopChain.slideHomeVisible = null
    }

    override fun onResume() {
        // The flag is set before super.onResume, so it already reads true while the base class's
        // resume logic runs.
        WHomePopChain.slideHomeVisible = true
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        WHomePopChain.slideHomeVisible = false
    }

    override fun getHomeContentView(activity: Activity): HomePageV4 {
        return HomePageV4(
            this,
            isNeedAPollo = true,
        )
    }

    override fun getHomePresenter(
        contentView: HomePageV4,
        activity: Activity,
        intent: Intent?
    ): WalletHomeContract.Presenter {

        // Before the presenter exists, any scheduled dialog is cancelled and task 100 is dropped
        // from the pop chain.
        DelayUtil.cancelScheduledDialog()
        WHomePopChain.removeTask(100)
        // A missing intent or extra falls back to pub_source "1" and an empty fromId.
        return WalletHomeV4Presenter(
            this, contentView,
            source = intent?.getStringExtra("pub_source") ?: "1",
            fromId = intent?.getStringExtra("fromId") ?: ""
        )
    }
}
