/*
 * Touch handler of a floating window's container: it gets every touch the container sees (the
 * down before any child does) and answers whether it used the event, as a drag-to-move handler
 * does.
 */
package touchlistener

import android.view.MotionEvent
import android.view.View

fun interface FloatTouchListener {
    fun onTouch(view: View, event: MotionEvent): Boolean
}
