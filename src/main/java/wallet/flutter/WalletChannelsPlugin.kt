/*
 * The Flutter plugin that owns the wallet's "wallet_ui" and "wallet_flutter_page" channels: each
 * engine it attaches to gets both.
 */
package wallet.flutter

import app.flutter.MultiChannelPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin
import walletpage.WalletPageFlutterPlugin

class WalletChannelsPlugin : MultiChannelPlugin() {
    override fun setupChannels(binding: FlutterPlugin.FlutterPluginBinding, pluginId: String) {
        registerChannel(WalletUiPlugin(binding, pluginId))
        registerChannel(WalletPageFlutterPlugin(binding, pluginId))
    }
}
