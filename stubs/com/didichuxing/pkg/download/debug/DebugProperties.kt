/*
 * Stand-in for the package downloader SDK's debug switches (DebugProperties, the maker's SDK, not
 * served by any registry): only the SDK's own debug screen changes them, so here they keep their
 * defaults: open flag 0 (2 would force the SDK off) and remote mode off (on, DownloadMgr would hand
 * out no local package).
 */
package com.didichuxing.pkg.download.debug

object DebugProperties {
    @JvmStatic
    fun getDebugOpenFlag(): Int = 0

    @JvmStatic
    fun getRemoteMode(): Boolean = false
}
