/*
 * Supplies an Android Context through a single read-only property.
 */
package app.context2

import android.content.Context

interface ContextProvider {
    val context: Context
}
