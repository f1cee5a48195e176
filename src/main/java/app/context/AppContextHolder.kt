/*
 * Holds one process-wide nullable Context; Java callers see the getter as getContext. The
 * SystemUtil init job assigns the application at start.
 */
package app.context

import android.content.Context

object AppContextHolder {
    var appContext: Context? = null
        @JvmName("getContext")
        get
}
