/*
 * The tracking scene a cashier request belongs to (a scene id such as
 * "pix_open_bank_save_url"); presenters hold it beside their requests, and as their request hook
 * (intercept) it logs each outgoing request under its scene and lets it go out unchanged.
 */
package tracker

import android.util.Log

class TrackerConfig(val sceneId: String?) {

    /** The resource the scene's requests are logged under (the Pix pages give the param's "resource_id"). */
    private var resourceId: String? = null

    fun setResourceId(id: String) {
        resourceId = id
    }

    /** Called with each request before it is sent; null keeps the request as it is. */
    fun <T> intercept(request: T): T? {
        Log.i("CashierTracker", "scene $sceneId${resourceId?.let { " ($it)" } ?: ""}: ${request?.let { it::class.java.simpleName }}")
        return null
    }
}
