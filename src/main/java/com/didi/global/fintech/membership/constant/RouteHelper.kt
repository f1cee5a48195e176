/*
 * Opens a page of the route table by host and path: the uri is scheme://host/path, with the
 * membership scheme when none is given (the membership pages are routed under any scheme).
 */
package com.didi.global.fintech.membership.constant

import android.content.Context
import router.UrlRouter

object RouteHelper {
    private const val DEFAULT_SCHEME = "membership"

    /**
     * A null context routes from the application context.
     */
    @JvmStatic
    fun openRoute(context: Context?, scheme: String?, host: String, path: String) {
        val uri = "${if (scheme.isNullOrEmpty()) DEFAULT_SCHEME else scheme}://$host$path"
        UrlRouter.build(uri).start(context)
    }
}
