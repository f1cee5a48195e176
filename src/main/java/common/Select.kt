/*
 * Picks one of two values by a condition (the cashier views use it for visibilities).
 */
package common

fun <T> select(condition: Boolean, ifTrue: T, ifFalse: T): T = if (condition) ifTrue else ifFalse
