/*
 * The method table of the "wallet_flutter_page" channel: method name to the handler class that
 * answers it.
 */
package flutterregistry

import app.flutter.ActivityMethodHandler
import walletpage.PubPageHandler

object PluginRegistry2 {
    private val handlers: Map<String, Class<out ActivityMethodHandler>> = mapOf(
        "updatePubPage" to PubPageHandler::class.java
    )

    fun handlerClasses(): Map<String, Class<out ActivityMethodHandler>> = handlers
}
