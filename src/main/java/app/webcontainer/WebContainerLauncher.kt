/*
 * Declares one call that opens a web container page from a caller Context and a nullable link.
 */
package app.webcontainer

import android.content.Context

/**
 * 用于拉起 WebContainer 页面
 */
interface WebContainerLauncher {
    fun startWebContainer(caller: Context, link: String?)
}
