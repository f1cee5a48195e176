/*
 * Builds a router request by appending a path to a fixed Flutter scheme prefix and calls A with
 * the context on the builder. The params variant first copies the map into builder.c.
 */
package wallet.router

import android.content.Context
import android.text.TextUtils
import router.UrlRouter

class FlutterRouter {

    companion object {

        @JvmStatic
        fun open(path: String, context: Context?) {
            // An empty path returns before any builder is created.
            if (TextUtils.isEmpty(path)) return
            val url = "wallet://flutter$path"
            val builder = UrlRouter.build(url)
            builder.A(context)
        }

        fun openWithParams(path: String, map: Map<String, Any?>?, context: Context?) {
            if (TextUtils.isEmpty(path)) return
            val url = "wallet://flutter$path"
            val builder = UrlRouter.build(url)
            if (map != null) {
                builder.c.putAll(map)
            }
            builder.A(context)
        }
    }
}
