/*
 * Runs one of two blocks depending on a condition (used to pick between show/hide or
 * start-for-result/start paths).
 */
package uiutils

object VisibilityUtils {

    fun ifElse(condition: Boolean, ifTrue: () -> Unit, ifFalse: () -> Unit) {
        if (condition) ifTrue() else ifFalse()
    }

    /** The first visibility when useFirst holds, else the second (for the given view). */
    @JvmStatic
    fun visibilityFor(view: Any?, useFirst: Boolean, first: Int, second: Int): Int =
        if (useFirst) first else second
}
