/*
 * Host-implemented hook, returned by MembershipConfig.getWebViewListener, for opening a URL in a
 * web container.
 */
package membership2

import android.content.Context

interface WebViewListener {
    fun startWebContainer(context: Context?, url: String?, from: String?)
}
