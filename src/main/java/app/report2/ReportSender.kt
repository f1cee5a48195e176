/*
 * Functional interface taking a nullable context and three report strings.
 */
package app.report2

import android.content.Context

fun interface ReportSender {
    fun report(context: Context?, append: String, type: String, reportInfo: String)
}
