/*
 * Analytics backend contract: channel lookup, initialization, event tracking with optional params,
 * delayed customer-id upload and a debug toggle.
 */
package app.bridge

import android.app.Application
import android.content.Context

interface AnalyticsApi {
    fun getChannel(context: Context): String
    fun init(context: Context)
    fun trackEvent(context: Context, name: String, params: Map<String, Any>?)
    fun delayUploadCustomerId(app: Application, id: String?)
    fun setDebuggable(debuggable: Boolean)
}
