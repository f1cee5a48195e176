/*
 * Forwards info, debug, error and exception messages to one logger obtained once under the
 * "TelreRel" tag, so all callers share that tag.
 */
package telrerel

import com.didi.sdk.logging.LoggerFactory
import com.didi.sdk.logging.k

object FntLogger {
    private const val TAG = "TelreRel"

    private val logger: k = LoggerFactory.getLogger(TAG)

    fun logInfo(msg: String) {
        logger.info(msg)
    }

    fun logDebug(msg: String) {
        logger.debug(msg)
    }

    fun logError(msg: String) {
        logger.error(msg)
    }

    fun logException(msg: String, e: Throwable?) {
        logger.error(msg, e)
    }
}
