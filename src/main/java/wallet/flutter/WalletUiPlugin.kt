/*
 * Binds a Flutter method channel named "wallet_ui" and resolves each incoming method name to a
 * handler class through HandlerRegistry.
 */
package wallet.flutter

import app.flutter.ActivityMethodHandler
import app.flutter.PluginMethodChannel
import io.flutter.embedding.engine.plugins.FlutterPlugin
import registry.HandlerRegistry

class WalletUiPlugin(
    binding: FlutterPlugin.FlutterPluginBinding,
    pluginBindingId: String
) : PluginMethodChannel(binding, pluginBindingId, "wallet_ui") {

    override fun findHandlerClass(
        methodName: String
    ): Class<out ActivityMethodHandler>? {
        // A method name with no entry in the registry map gives null here.
        return HandlerRegistry.methodHandlers()[methodName]
    }
}
