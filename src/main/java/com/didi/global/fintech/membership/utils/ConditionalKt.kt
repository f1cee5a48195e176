/*
 * Inline choosers between two values or two lambdas by a condition. The receiver T is never used.
 */
package com.didi.global.fintech.membership.utils

@InternalApi
inline fun <R, T> T.select(condition: Boolean, ifTrue: R, ifFalse: R): R {
    return if (condition) ifTrue else ifFalse
}

@InternalApi
inline fun <R, T> T.selectLazy(condition: Boolean, ifDo: () -> R, elseDo: () -> R): R {
    return if (condition) ifDo() else elseDo()
}
