package com.wallet.flutter.wallet_flutter.router

import android.net.Uri
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.flutter.nacho.Nacho
import com.didi.payment.ut.log.FinLogUT

@Router(scheme = "wallet", host = "flutter", path = ".*")
class WalletFlutterRouterHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        var target = request.uri.toString()
        if ("1" != request.getString("isNotDecode")) {
           target = Uri.decode(target)
        }
        var params = request.c

        // A null or empty request.c takes the parameterless route.
        if (params?.isEmpty() != false) {
            if (!Nacho.getRouter().openWithoutParams(request.context, target.removePrefix("wallet://flutter"))) {
                FinLogUT.logError("Flutter", mapOf("uri" to "$target"))
            }
            
        } else {
            // The entries are copied into a HashMap<String, Any> for routeWithParams.
            val map = HashMap<String, Any>().apply { putAll(params) }
            if (!Nacho.getRouter().open(request.context, target.removePrefix("wallet://flutter"), map)) {
                FinLogUT.logError("Flutter", mapOf("uri" to "$target"))
            }
        }
    }
}
