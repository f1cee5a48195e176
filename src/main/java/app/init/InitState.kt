/*
 * Keeps a process-wide flag that markInitialized sets to true; nothing here resets it.
 */
package app.init

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object InitState {
    private val TAG = InitState::class.java.canonicalName
    private var initialized = false


    @JvmStatic
    fun markInitialized() {
        initialized = true
    }

}
