/*
 * Logging facade over a single logger named "Elvish": error and debug forward only while enabled
 * is true, and verbose discards its message.
 */
package app.locale

import com.didi.sdk.logging.Logger
import com.didi.sdk.logging.LoggerFactory

object ElvishLogger {
    private val logger: Logger = LoggerFactory.getLogger("Elvish")
    private var enabled: Boolean = true

    fun error(msg: String) {
        if (enabled) {
            logger.error(msg)
        }
    }

    fun debug(msg: String) {
        if (enabled) {
            logger.debug(msg)
        }
    }

    @Suppress("unused")
    fun verbose(msg: String) {
        // Verbose messages are not logged.
    }
}
