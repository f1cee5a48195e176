/*
 * Hosts the v3 wallet home page (opened by V3Home): a HomePageV3 whose back button closes the page,
 * driven by a WalletHomeV3Presenter fed from the extras V3Home sets (pub_source, and the caller's
 * extra data under ""). Pausing and stopping the page reach the view.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3

import android.app.Activity
import android.content.Intent

import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract
import com.didi.payment.wallet.global.wallet.view.view.home.WalletSideBaseActivity

class WalletSideV3Activity : WalletSideBaseActivity<HomePageV3>() {
    private var homePage: HomePageV3? = null

    override fun getHomeContentView(activity: Activity): HomePageV3 {
        return HomePageV3(this).apply {
            configBack(true) { finish() }
            homePage = this
        }
    }

    override fun getHomePresenter(
        contentView: HomePageV3,
        activity: Activity,
        intent: Intent?
    ): WalletHomeContract.Presenter {
        return WalletHomeV3Presenter(
            this, contentView,
            source = intent?.getStringExtra("pub_source") ?: "2",
            extraParam = intent?.getStringExtra("") ?: ""
        )
    }

    override fun onPause() {
        super.onPause()
        homePage?.onHomeViewPause()
    }

    override fun onStop() {
        super.onStop()
        homePage?.onHomeViewStop()
    }
}
