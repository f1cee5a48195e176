/*
 * Routing contract: opens a page with Bundle arguments, or requests a string value through a
 * callback.
 */
package app.bridge

import android.content.Context
import android.os.Bundle

interface PageRouter {
    fun openPage(context: Context, page: String, args: Bundle)
    fun requestValue(context: Context, callback: (value: String) -> Unit)
}
