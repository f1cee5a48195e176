/*
 * Answers a Flutter method call with the client id of a ClientInfoProvider looked up through
 * UrlRouter. When there is no provider, it answers with -1. It always replies exactly once,
 * through result.success, and never reports an error.
 */
package wallet.flutter

import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import app.support.ClientInfoProvider
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import router.UrlRouter

class ClientIdHandler : ActivityMethodHandler {
    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String
    ) {
        // A null service passes this nullable cast, so provider is null and the reply falls back
        // to -1.
        val provider = UrlRouter.build(ClientInfoProvider::class.java).getService() as ClientInfoProvider?
        result.success(
            provider?.getClientId() ?: -1
        )
    }
}
