/*
 * Wires the driver-side implementations into the shared wallet layer. Each bridge object is
 * registered under a string key, and a push listener is added for common message requests. A web
 * module class is handed to FusionEngine, and a launcher forwards web-container requests to
 * UrlRouter. None of this takes effect until handle() has run.
 */
package com.didi.payment.diff_driver

import android.content.Context
import com.didi.onehybrid.FusionEngine
import com.didi.payment.base.view.webview.fusion.model.WalletCommonModule
import com.didi.sdk.dpush.DPushManager
import com.didi.sdk.protobuf.MsgType
import com.didi.sdk.protobuf.PushMessageType
import com.pribeno.diff_base.BridgeRegistry
import router.UrlRouter
import app.webcontainer.WebContainerLauncher

class DriverDiff {
    fun handle() {
        BridgeRegistry.register("diff_wallet_toast", DriverToast())
        BridgeRegistry.register("diff_wallet_guide", DriverKycGuideRule())
        BridgeRegistry.register("diff_wallet_track", DriverTrackEvent())
        BridgeRegistry.register("diff_wallet_transfer_amount_tip", DriverTransferAmountTip())
        BridgeRegistry.register("diff_wallet_theme", DriverTheme())

        // Uses the two-argument constructor, so the listener is bound to the app-push message type
        // and the common-message subtype; DriverPushListener then filters further by
        // recommond_type.
        DPushManager.getInstance().register(DriverPushListener(MsgType.kMsgTypeAppPushMessageReq.value, PushMessageType.kPushMessageTypeCommonMsgReq.value))

        FusionEngine.a("WalletCommonModule", WalletCommonModule::class.java)
        BridgeRegistry.listener = object : WebContainerLauncher {
            // localUrl is passed on exactly as given, including when it is null.
            override fun startWebContainer(context: Context, localUrl: String?) {
                UrlRouter.create(localUrl).A(context)
            }
        }
    }
}
