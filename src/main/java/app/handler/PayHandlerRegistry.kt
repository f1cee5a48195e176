/*
 * Keeps ExportWriter handlers in a SparseArray keyed by each handler's own type, for lookup by
 * int.
 */
package app.handler

import android.util.SparseArray
import imageexport.ExportWriter

object PayHandlerRegistry {
    private val handlers = SparseArray<ExportWriter>()

    fun getHandler(type: Int): ExportWriter? {
        // Returns null when no handler was registered under that type.
        return handlers[type]
    }

    fun register(handler: ExportWriter) {
        handlers.append(handler.type, handler)
    }

}
