/*
 * Answers "<scheme>://one/flutter?path=/page&...": opens the wallet Flutter page named by the path
 * query parameter, handing it the other query parameters and the request's extras. A link without
 * a path opens nothing.
 */
package com.wallet.flutter.wallet_flutter.router

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import wallet.router.FlutterRouter

@Router(scheme = ".*", host = "one", path = "(/flutter)")
class WalletBoletoRouterHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        val uri = request.uri
        val path = uri.getQueryParameter("path")
        if (path.isNullOrBlank()) return
        val params = HashMap<String, Any?>()
        request.extra.keySet().forEach { key -> params[key] = request.extra.get(key) }
        uri.queryParameterNames.filter { it != "path" }.forEach { key ->
            params[key] = uri.getQueryParameter(key)
        }
        FlutterRouter.openWithParams(if (path.startsWith("/")) path else "/$path", params, request.context)
    }
}
