/*
 * Generic callback whose type parameter T is chosen per call, not per implementation.
 */
package com.didi.global.fintech.cashier.user.facade

interface ResultListener {
    fun <T> onResult(failure: T)
}
