/*
 * Stand-in for the package downloader SDK's logger front (PkgLogger, the maker's offline-package
 * SDK, not served by any registry): DownloadMgr hands it the host's Logger at init, and the SDK's
 * warnings and errors go to that Logger (callers use both PkgLogger.warn and PkgLogger.instance.warn).
 */
package com.didichuxing.pkg.download.log

object PkgLogger {
    @Volatile
    private var logger: Logger? = null

    val instance: PkgLogger
        get() = this

    fun setLogger(logger: Logger?) {
        this.logger = logger
    }

    fun warn(msg: String) {
        logger?.log(msg, null)
    }

    fun error(msg: String, tr: Throwable?) {
        logger?.log(msg, tr)
    }
}
