/*
 * Stand-in for the package downloader SDK's update poller (DownloadHandler, the maker's SDK, not
 * served by any registry): keeps whether polling runs and the debug mode. Downloading packages
 * needs the maker's update server, which is not stood in, so no poll is sent.
 */
package com.didichuxing.pkg.download.core

class DownloadHandler {
    @Volatile
    var isPolling = false
        private set
    @Volatile
    private var debugMode = false

    fun startPolling() {
        isPolling = true
    }

    fun cancelPolling() {
        isPolling = false
    }

    /**
     * Nothing is ever in flight without the update server, so there is nothing to resume.
     */
    fun resumeAll() {
    }

    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }
}
