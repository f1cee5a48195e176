/*
 * Turns a throwable's stack trace into text, the form printStackTrace writes, for reports that
 * carry it as a string.
 */
package util

import java.io.PrintWriter
import java.io.StringWriter

object StackTraceUtil {
    @JvmStatic
    fun getStackTrace(throwable: Throwable?): String {
        if (throwable == null) {
            return ""
        }
        val writer = StringWriter()
        PrintWriter(writer).use { throwable.printStackTrace(it) }
        return writer.toString()
    }
}
