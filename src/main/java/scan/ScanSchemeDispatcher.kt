/*
 * Offers a scanned scheme to each ScanSchemeDispatcherDelegate that ServiceLoader finds, in load
 * order, until one returns true; if none does, nothing happens. Answers whether one took it.
 */
package scan

import com.didichuxing.foundation.spi.ServiceLoader
import com.didiglobal.scan.delegate.ScanSchemeDispatcherDelegate
import com.google.gson.JsonObject

object ScanSchemeDispatcher {

    fun dispatch(scheme: String, actionType: ScanSchemeDispatcherDelegate.ActionType, jsonObject: JsonObject?): Boolean {
        // Stops at the first delegate that handles the scheme.
        var handled = false
        for (delegate in ServiceLoader.create(ScanSchemeDispatcherDelegate::class.java)) {
            if (handled) {
                break
            }
            handled = delegate.handleScheme(scheme, actionType, jsonObject)
        }
        return handled
    }
}
