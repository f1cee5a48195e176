/*
 * Supplies a new CompositeDisposable each time the object is called as a function: invoke
 * delegates to createDisposable, and every step rewrites lastState from stateBase modulo 128.
 */
package com.telrofen.welcome_sdk.ui.approve

import io.reactivex.disposables.CompositeDisposable

internal object ApproveActivityMCompositeDisposable2 : () -> CompositeDisposable {
    private var stateBase = 0
    private var lastState = 1

    init {
        val next = stateBase + 25
        lastState = next % 128
        // stateBase is never reassigned, so next is 25 and odd here, like the 21 and 109 sums
        // below, and no exception is thrown.
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    fun createDisposable(): CompositeDisposable {
        val disposable = CompositeDisposable()
        val next = stateBase + 21
        lastState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return disposable
    }

    override operator fun invoke(): CompositeDisposable {
        lastState = (stateBase + 59) % 128
        val disposable = createDisposable()
        val next = stateBase + 109
        lastState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return disposable
    }
}
