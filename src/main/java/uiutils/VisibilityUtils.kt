/*
 * Runs one of two blocks depending on a condition (used to pick between show/hide or
 * start-for-result/start paths).
 */
package uiutils

object VisibilityUtils {

    fun ifElse(condition: Boolean, ifTrue: () -> Unit, ifFalse: () -> Unit) {
        if (condition) ifTrue() else ifFalse()
    }
}
