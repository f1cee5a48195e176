/*
 * Runs one of two blocks depending on a condition (used to pick between show/hide or
 * start-for-result/start paths).
 */
package uiutils

import android.view.View

object VisibilityUtils {

    fun ifElse(condition: Boolean, ifTrue: () -> Unit, ifFalse: () -> Unit) {
        if (condition) ifTrue() else ifFalse()
    }

    /** The hidden state for view: invisible (keeps its space) when useInvisible, else gone. */
    @JvmStatic
    fun visibilityFor(view: View, useInvisible: Boolean, invisible: Int, gone: Int): Int =
        if (useInvisible) invisible else gone

    /**
     * The value for a condition: ifTrue when it holds, else ifFalse (a visibility for a view).
     * owner is the caller asking; the choice does not depend on it.
     */
    @JvmStatic
    fun <T> choose(owner: Any?, condition: Boolean, ifTrue: T, ifFalse: T): T =
        if (condition) ifTrue else ifFalse

    @JvmStatic
    fun <T> getVisibility(owner: Any?, condition: Boolean, ifTrue: T, ifFalse: T): T =
        choose(owner, condition, ifTrue, ifFalse)
}
