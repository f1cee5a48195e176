/*
 * Logging contract accepting plain messages, tagged messages, or messages with an integer level.
 */
package app.bridge

interface LogSink {
    fun logInfo(msg: String)
    fun logWithTag(tag: String, msg: String)
    fun logLevel(level: Int, msg: String)
}
