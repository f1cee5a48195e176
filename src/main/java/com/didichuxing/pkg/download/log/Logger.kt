/*
 * Receives the package downloader's log lines; the throwable is set for errors only.
 */
package com.didichuxing.pkg.download.log

interface Logger {
    fun log(msg: String, tr: Throwable?)
}
