/*
 * Holds one process-wide nullable Context; Java callers see the getter as getContext, and only
 * this object can assign it.
 */
package app.context

import android.content.Context

object AppContextHolder {
    var appContext: Context? = null
        @JvmName("getContext")
        get
        private set
}
