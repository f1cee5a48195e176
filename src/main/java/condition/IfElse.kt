/*
 * Picks one of two values by a condition (a layout width, a visibility).
 */
package condition

fun <T> ifElse(condition: Boolean, ifTrue: T, ifFalse: T): T = if (condition) ifTrue else ifFalse
