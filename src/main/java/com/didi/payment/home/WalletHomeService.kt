/*
 * Registers with DRouter an IHomeService that reports which wallet home screen the flow came from,
 * exposes the main-list activity class, shows or hides a shared loading indicator, and tells
 * whether a context belongs to the home module. The source code lives in a companion field shared
 * by every instance, so any code that assigns it changes what all instances report.
 */
package com.didi.payment.home

import android.content.Context
import com.didi.drouter.annotation.Service
import com.didi.payment.base.proxy.HomeLoadingProxy
import com.didi.payment.base.service.IHomeService
import com.didi.payment.wallet.global.wallet.view.view.home.v4.WalletSideV4Activity
import com.didi.payment.wallet.global.wallet.view.view.home.WalletSideBaseActivity
import com.didi.payment.wallet_ui.getCurActivity

@Service(function = [IHomeService::class])
class WalletHomeService: IHomeService { // 实现类路由服务

    override val source: String
        get() {
            return WalletHomeService.source
        }

    override val sourceFromHome: String
        get() {
            // Maps the shared code to a tracking label; for example "3" gives "wallet_sa_home",
            // and any unlisted value gives an empty string.
            return when(source) {
                "1" -> "wallet_mainlist"
                "2" -> "wallet_home"
                "3" -> "wallet_sa_home"
                "4" -> "wallet_sa_mainlist"
                else -> ""
            }
        }

    override val walletMainListActivity: Class<*>
        get() {
            return WalletSideV4Activity::class.java
        }

    override fun hideLoading(context: Context) {
        // Both loading calls ignore the context and do nothing when HomeLoadingProxy has no
        // loading registered.
        HomeLoadingProxy.homeLoading?.dismissLoading()
    }

    override fun isModuleContext(context: Context): Boolean {
        val list = listOf("MainActivityImplV2", "HomeActivity")
        // Matches by simple class name only; with no current activity the empty string matches
        // nothing, so only the WalletSideBaseActivity check can return true.
        val runningActivity = getCurActivity(context)?.javaClass?.simpleName ?: ""
        return  list.indexOf(runningActivity) != -1 || context is WalletSideBaseActivity<*>
    }

    override fun showLoading(context: Context) {
        HomeLoadingProxy.homeLoading?.showLoading()
    }

    companion object {
        /**
         * Defaults to "2", so sourceFromHome reports "wallet_home" until something reassigns it.
         */
        var source = "2"

    }
}
