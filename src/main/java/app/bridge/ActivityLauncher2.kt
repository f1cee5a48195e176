/*
 * Launches an activity from a nullable context, action, data, extra and a flag.
 */
package app.bridge

import android.content.Context

interface ActivityLauncher2 {
    fun launch(context: Context?, action: String?, data: String?, extra: String?, flag: Boolean)
}
