/*
 * The Flutter plugin that owns the wallet's "wallet_ui", "wallet_flutter_page" and "wallet_flutter"
 * channels: each engine it attaches to gets all three.
 */
package wallet.flutter

import app.flutter.MultiChannelPlugin
import com.wallet.flutter.wallet_flutter.function.WalletFlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin
import walletpage.WalletPageFlutterPlugin

class WalletChannelsPlugin : MultiChannelPlugin() {
    override fun setupChannels(binding: FlutterPlugin.FlutterPluginBinding, pluginId: String) {
        registerChannel(WalletUiPlugin(binding, pluginId))
        registerChannel(WalletPageFlutterPlugin(binding, pluginId))
        registerChannel(WalletFlutterPlugin(binding, pluginId))
    }
}
