/*
 * Entry of the prepaid card application flow, which runs behind the wallet route
 * "/prepayCard_banner" (PrepaidCommonHandler): start opens that route with where it was started
 * from, the action, the account's KYC status and the scene; buildWalletUrl turns a card product
 * link into that route with the link's parameters; parseUrlParams gives the route's parameters
 * back as the flow's parameters.
 */
package com.didi.payment.wallet.global.prepaidcard

import android.content.Context
import android.net.Uri
import com.didi.drouter.router.RouterCallback
import router.UrlRouter

object PrepaidCardManager {

    const val ROUTE = "99pay://one/prepayCard_banner"

    @JvmStatic
    @JvmOverloads
    fun start(
        context: Context?,
        source: String?,
        action: String?,
        status: String?,
        scene: String? = null,
        listener: RouterCallback? = null
    ) {
        val builder = Uri.parse(ROUTE).buildUpon()
        mapOf("source" to source, "action" to action, "status" to status, "scene" to scene).forEach { (key, value) ->
            if (value != null) {
                builder.appendQueryParameter(key, value)
            }
        }
        UrlRouter.build(builder.build().toString()).start(context, listener)
    }

    /** The route with every query parameter of linkUrl; an unreadable link gives the bare route. */
    @JvmStatic
    fun buildWalletUrl(linkUrl: String?): String {
        val builder = Uri.parse(ROUTE).buildUpon()
        parseUrlParams(linkUrl).forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }

    /** The query parameters of url (the last value of a repeated name); empty when there are none. */
    @JvmStatic
    fun parseUrlParams(url: String?): MutableMap<String, String> {
        val params = LinkedHashMap<String, String>()
        if (url.isNullOrEmpty()) {
            return params
        }
        try {
            val uri = Uri.parse(url)
            if (uri.isHierarchical) {
                for (name in uri.queryParameterNames) {
                    uri.getQueryParameters(name).lastOrNull()?.let { params[name] = it }
                }
            }
        } catch (e: Exception) {
        }
        return params
    }
}
