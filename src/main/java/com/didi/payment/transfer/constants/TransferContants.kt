/*
 * Constants of the transfer pages. Router.getRouteUrl turns a transfer page path into the wallet
 * route that opens it (the route table matches the "one" host under any scheme).
 */
package com.didi.payment.transfer.constants

object TransferContants {

    object Router {
        private const val BASE = "99OneTravel://one"

        @JvmStatic
        fun getRouteUrl(path: String): String = BASE + path
    }
}
