/*
 * Picks one of two values (a visibility, a view type) by a condition.
 */
package conditions

fun <T> toVisibility(condition: Boolean, ifTrue: T, ifFalse: T): T = if (condition) ifTrue else ifFalse
