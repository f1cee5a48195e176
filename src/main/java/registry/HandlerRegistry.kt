/*
 * The method table of the "wallet_ui" channel: method name to the handler class that answers it.
 */
package registry

import app.flutter.ActivityMethodHandler
import wallet.flutter.ClientIdHandler

object HandlerRegistry {
    private val handlers: Map<String, Class<out ActivityMethodHandler>> = mapOf(
        "getClientId" to ClientIdHandler::class.java
    )

    fun methodHandlers(): Map<String, Class<out ActivityMethodHandler>> = handlers
}
