/*
 * Binds the "wallet_flutter_page" channel and resolves each called method name to a handler class
 * from PluginRegistry2's map; names not in the map resolve to null.
 */
package walletpage

import app.flutter.ActivityMethodHandler
import app.flutter.PluginMethodChannel
import flutterregistry.PluginRegistry2
import io.flutter.embedding.engine.plugins.FlutterPlugin

class WalletPageFlutterPlugin(
    binding: FlutterPlugin.FlutterPluginBinding,
    pluginBindingId: String
) : PluginMethodChannel(binding, pluginBindingId, "wallet_flutter_page") {

    override fun findHandlerClass(methodName: String): Class<out ActivityMethodHandler>? {
        return PluginRegistry2.handlerClasses()[methodName]
    }
}
