/*
 * Tagged log lines of the membership module, written as "tag: message" through the process
 * logger (LoggerFactory2). A Throwable message is logged with its stack trace. Java callers reach
 * the same functions through the logger field.
 */
package logging

object AppLogger {
    @JvmField
    val logger: AppLogger = this

    fun d(tag: String, msg: Any?) = debug(tag, msg)

    fun debug(tag: String, msg: Any?) {
        LoggerFactory2.getLogger().debug(line(tag, msg))
    }

    fun info(tag: String, msg: Any?) {
        LoggerFactory2.getLogger().info(line(tag, msg))
    }

    fun log(tag: String, msg: Any?) = info(tag, msg)

    fun error(tag: String, msg: Any?) {
        if (msg is Throwable) {
            LoggerFactory2.getLogger().error("$tag: ${msg.message}", msg)
        } else {
            LoggerFactory2.getLogger().error(line(tag, msg))
        }
    }

    private fun line(tag: String, msg: Any?): String =
        if (msg is Throwable) "$tag: ${android.util.Log.getStackTraceString(msg)}" else "$tag: $msg"
}
