/*
 * Process-wide settings of the offline package downloader: whether it runs in overseas mode and
 * how often a failed download is retried. OfflinePkgConfig reads them on every call.
 */
package settings

class OfflinePkgSettings private constructor() {

    fun isOverseas(): Boolean = true

    fun getRetryCount(): Int = 3

    companion object {
        private val instance = OfflinePkgSettings()

        @JvmStatic
        fun getInstance(): OfflinePkgSettings = instance
    }
}
