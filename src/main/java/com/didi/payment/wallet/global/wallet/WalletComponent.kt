/*
 * Starts the wallet's dependencies in one pass from an Application. It stores the context, starts
 * membership with the global-driver theme and driver config, and runs the common initializer. It
 * then registers four web modules under fixed names (Incode's ID scan among them), subscribes a
 * driver push listener, and finally starts Incode and the wallet init action.
 */
package com.didi.payment.wallet.global.wallet

import android.app.Application
import com.didi.membershiplogin.membership_user.ThemeType
import com.didi.onehybrid.FusionEngine
import com.didi.payment.base.core.WalletCommonInitializer
import com.didi.payment.base.core.WalletInitAction
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.diff_driver.DriverMmbInitConfig
import com.didi.payment.diff_driver.DriverDiff
import com.didi.payment.diff_driver.web.WalletZaldaNixModule
import com.didi.payment.wallet_ui.WalletUIManager
import com.didi.payment.wallet_ui.web.FntBaseModule
import com.didiglobal.fintech.incode.IncodeFusionModule
import com.didiglobal.fintech.incode.IncodeManager
import membership2.MembershipFacade
import com.pribeno.diff_base.web.WalletBrBridgeModule

object WalletComponent {

    fun initSDK(context: Application) {
        // Runs first, so the provider already holds the context when every later step runs.
        ApplicationContextProvider.ensureContext(context)
        // The wallet UI library: the top-activity tracker and its IWalletUIInitService providers.
        WalletUIManager.init(context)
        MembershipFacade.init(context, ThemeType.THEME_GLOBAL_DRIVER, DriverMmbInitConfig())
        WalletCommonInitializer.init(context)
        // The driver's bridges, web-container launcher and push listener (app-push message type,
        // common-message push type); the module registered next replaces its "WalletCommonModule".
        DriverDiff().handle()
        FusionEngine.a("WalletCommonModule", WalletZaldaNixModule::class.java)
        FusionEngine.a("FintechBase", FntBaseModule::class.java)
        FusionEngine.a(WalletBrBridgeModule.WALLET_BR_BRIDGE_MODULE, WalletBrBridgeModule::class.java)
        FusionEngine.a(IncodeFusionModule.IncodeModule, IncodeFusionModule::class.java)
        IncodeManager.initSdk(context)
        WalletInitAction.init(context)
    }
}
