/*
 * Opens urls routed under the dhttp or dhttps schemes in the wallet web container. It optionally
 * adds a custom navigation bar built from request extras.
 */
package com.didi.payment.wallet.global.router

import android.content.Intent
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.view.webview.CustomNavModel
import com.didi.payment.base.view.webview.WalletWebActivity
import com.didi.payment.base.view.webview.WebModel

@Router(host = ".*", path = ".*", scheme = "dhttp|dhttps", interceptor = [WalletRouterInterceptor::class])
class WalletHttpHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val uri = request.uri
        val layoutId = request.getInt("layout_id")
        val title = request.getString("title")
        var navModel: CustomNavModel? = null
        // A layout_id of zero leaves navModel null, so the title extra only takes effect together
        // with a nonzero layout.
        if (layoutId != 0) {
            navModel = CustomNavModel()
            navModel.layoutId = layoutId
            navModel.title = title
        }
        val uriString: String = uri.toString()
        val targetUrl = uriString.substring(1)
        val webModel: WebModel = WebModel(targetUrl, navModel)
        val intent =
            Intent(request.context, WalletWebActivity::class.java)
        intent.putExtra("WEB_MODEL",webModel)
        request.context.startActivity(intent)
    }
}
