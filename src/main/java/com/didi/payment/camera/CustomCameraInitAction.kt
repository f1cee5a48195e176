/*
 * Registers WalletImageModule with FusionEngine under the name "WalletImageModule" as a wallet
 * init step. Registration is skipped when ModuleRegistry already holds that namespace, and start,
 * success and end are logged.
 */
package com.didi.payment.camera

import android.content.Context
import android.util.Log

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.jsbridge.ModuleRegistry
import com.didi.payment.base.core.WalletInitAction
import com.didi.payment.camera.web.WalletImageModule

import serviceannotation.ServiceAlias

/**
 *
 * 自定义相机组件Action
 *
 *
 */
@ServiceAlias
class CustomCameraInitAction : WalletInitAction {

    companion object{
        private const val TAG = "CustomCameraInitAction"
    }

    override fun doInit(context: Context) {
        Log.i(TAG, "CustomCameraInitAction doInit")
        // Register the image bridge module only once
        if (!ModuleRegistry.namespaceMap.containsKey("WalletImageModule")) {
            // The name checked in the guard above must match the name registered here, or the
            // guard no longer prevents a repeat registration.
            FusionEngine.registerModule("WalletImageModule", WalletImageModule::class.java)
            Log.i(TAG, "CustomCameraInitAction success")
        }
        Log.i(TAG, "CustomCameraInitAction end")
    }
}
