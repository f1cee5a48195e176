/*
 * Binds the "wallet_flutter" method channel and resolves each incoming method name to a handler
 * class.
 */
package com.wallet.flutter.wallet_flutter.function

import common.HandlerRegistry
import app.flutter.ActivityMethodHandler
import app.flutter.PluginMethodChannel
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * Wallet Flutter 插件。
 */
class WalletFlutterPlugin(
    binding: FlutterPlugin.FlutterPluginBinding,
    pluginBindingId: String,
) : PluginMethodChannel(binding, pluginBindingId, "wallet_flutter") {

    /**
     * Looks the name up in HandlerRegistry.handlers(); an unregistered name yields null.
     */
    override fun findHandlerClass(methodName: String): Class<out ActivityMethodHandler>? {
        return HandlerRegistry.handlers()[methodName]
    }
}
