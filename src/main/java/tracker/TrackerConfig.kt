/*
 * The tracking scene a cashier request belongs to (a scene id such as
 * "pix_open_bank_save_url"); presenters hold it beside their requests, and as their request hook
 * (intercept) it logs each outgoing request under its scene and lets it go out unchanged.
 */
package tracker

import android.util.Log

class TrackerConfig(val sceneId: String) {

    /** Called with each request before it is sent; null keeps the request as it is. */
    fun <T> intercept(request: T): T? {
        Log.i("CashierTracker", "scene $sceneId: ${request?.let { it::class.java.simpleName }}")
        return null
    }
}
