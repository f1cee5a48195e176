/*
 * Installs a process-wide uncaught-exception handler that records reportable crashes and then
 * passes each exception to the handler that was installed before it. enable() is the entry point:
 * when u_2.p() is true it first uploads stored reports, then installs the handler only once,
 * keeping the previous default handler for chaining. Uploading reads saved report files, keeps
 * those whose f() is true, sorts them with b(), and sends at most five.
 */
package app.crash

import android.util.Log
import androidx.annotation.RestrictTo
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.w0_2
import com.facebook.u_2
import crashreport.BiometricVerifier
import crashreport.InstrumentReports
import org.json.JSONArray
import org.json.JSONException

/**
 * Saves crash information when an unhandled exception occurs and uploads stored crash reports.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CrashReporter private constructor(
    private val nextHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    /**
     * Recording runs before delegation, so the report is captured before the next handler runs,
     * which may end the process.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (InstrumentReports.isReportable(e)) {
            BiometricVerifier.process(e)
            InstrumentData.a_2.b(e, InstrumentData.Type.CrashReport).g()
        }
        // With no previous handler, the exception is not passed any further.
        if (nextHandler != null) {
            nextHandler.uncaughtException(t, e)
        }
    }

    companion object {
        private val TAG: String? = CrashReporter::class.java.canonicalName

        private var instance: CrashReporter? = null

        private fun sendCrashReports() {
            if (w0_2.b0()) {
                return
            }

            val reports = InstrumentReports.listReportFiles()
            val validReports: MutableList<InstrumentData> = ArrayList(reports.size)
            for (report in reports) {
                val data = InstrumentData.a_2.d(report)
                validReports.add(data)
            }

            val filteredReports = validReports.filter { it.f() }.sortedWith(Comparator { o1, o2 -> o1.b(o2) })

            // Caps the upload at five: with eight kept reports, indices 0 to 4 are sent; with
            // three, all three are sent.
            val limit = if (filteredReports.size > 5) 5 else filteredReports.size
            val reportsArray = JSONArray()
            for (i in 0 until limit) {
                reportsArray.put(filteredReports.get(i))
            }
            InstrumentReports.sendReports(
                "crash_reports",
                reportsArray
            ) { response -> onUploadResponse(filteredReports, response) }
        }

        private fun onUploadResponse(
            validReports: List<InstrumentData>,
            response: GraphResponse
        ) {
            try {
                // a() is called on the reports only when response.b() is null and the response
                // JSON has success set to true; a missing or null JSON object counts as false.
                if (response.b() == null) {
                    val success = response.d()?.getBoolean("success") ?: false
                    if (success) {
                        for (report in validReports) {
                            report.a()
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        }

        @Synchronized
        fun enable() {
            // Runs on every call where u_2.p() is true, even when the handler is already
            // installed.
            if (u_2.p()) {
                sendCrashReports()
            }
            if (instance != null) {
                Log.w(TAG, "Already enabled!")
                return
            }

            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashReporter(previousHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }
    }
}
