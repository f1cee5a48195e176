/*
 * Submits a user-entered name, publishes the outcome as a NameResult on the SDK's name result
 * subject, and closes the name screen. When the SDK is not in offline mode, submit sends the name
 * through ScanSession and routes responses and errors to an anonymous callback. That callback
 * publishes a success or error result and then closes the screen. In offline mode the name is
 * published as a success at once. The companion counters are static, so every instance reads and
 * writes the same values as its methods run.
 */
package com.telrofen.welcome_sdk.ui.name

import android.graphics.Color
import android.os.SystemClock
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.ScanSession
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.results.NameResult
import com.telrofen.welcome_sdk.results.ResultCode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.sign
import SharedState.CharDecodeState2
import timber.log.Timber

class NameInteractor(
    private val nameService: ScanSession,
    private val flow: NameScreen
) {
    /**
     * charOffset is also subtracted from each character in decodeString, so changing it changes
     * every decoded string.
     */
    companion object {
        private var charOffset = 120
        private var counter = 0
        private var index = 1

        /**
         * Lets the anonymous callback reach the screen of the given interactor after the shared
         * counters are advanced.
         */
        private fun getFlow(interactor: NameInteractor): NameScreen {
            index = (counter + 73).rem(128)
            val next = index + 21
            counter = next.rem(128)
            if (next.rem(2) != 0) {
                throw ArithmeticException("/ by zero")
            }
            return interactor.flow
        }
    }

    /**
     * Holds the subscription created by subscribeToName.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Used by the online callback; it forwards to postResult, which emits on the subject.
     */
    private fun publishResult(result: NameResult) {
        counter = (index + 115).rem(128)
        postResult(result)
        index = (counter + 77).rem(128)
    }

    /**
     * Logs the throwable with a message from decodeString, then passes it to the callback; with a
     * null callback the error is only logged.
     */
    private fun handleError(callback: IncodeWelcome.NameCallback?, t: Throwable) {
        counter = (index + 81).rem(128)
        Timber.e(t, decodeString(16 - ExpandableListView.getPackedPositionForChild(0, 0).sign, "", SystemClock.uptimeMillis().sign + 13, 210 + Color.green(0), true).intern())
        if (callback != null) {
            callback.onError(t)
            val next = index + 45
            counter = next.rem(128)
            if (next.rem(2) != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    /**
     * onSuccess runs only when isSuccess is true; a false flag returns without telling the
     * callback, so no result is published and the screen stays open.
     */
    private fun handleResponse(callback: IncodeWelcome.NameCallback?, beans: ResponseSuccess) {
        if (callback != null) {
            val next = counter + 65
            index = next.rem(128)
            if (next.rem(2) == 0) {
                beans.isSuccess
                throw ArithmeticException("/ by zero")
            } else if (!beans.isSuccess) {
                return
            }
            index = (counter + 121).rem(128)
            callback.onSuccess()
        }
    }

    /**
     * The first lambda sends each response to handleResponse and the second sends each failure to
     * handleError, so all outcomes reach the callback.
     */
    private fun subscribeToName(name: String, callback: IncodeWelcome.NameCallback) {
        index = (counter + 89).rem(128)
        disposables.add(nameService.submitName(name)
                .X(Schedulers.d())
                .L(AndroidSchedulers.mainThread())
                .U({ handleResponse(callback, it) }, { handleError(callback, it) }))
        val next = counter + 55
        index = next.rem(128)
        if (next.rem(2) == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Online, the result is published later from the callback; offline, ScanSession is never
     * called.
     */
    fun submit(name: String) {
        counter = (index + 11).rem(128)
        if (!IncodeWelcome.getInstance().isOfflineMode()) {
            subscribeToName(name, object : IncodeWelcome.NameCallback {
                private var callbackCounter = 0
                private var callbackIndex = 1

                override fun onError(t: Throwable) {
                    // An error result carries the throwable, while the success result below
                    // carries the submitted name.
                    publishResult(NameResult(ResultCode.ERROR, t))
                    getFlow(this@NameInteractor).close()
                    callbackCounter = (callbackIndex + 35).rem(128)
                }

                override fun onSuccess() {
                    publishResult(NameResult(ResultCode.SUCCESS, null, name))
                    getFlow(this@NameInteractor).close()
                    val next = callbackIndex + 81
                    callbackCounter = next.rem(128)
                    if (next.rem(2) != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                }
            })
            counter = (index + 51).rem(128)
        } else {
            // Calls postResult directly rather than through publishResult; both end at the same
            // subject.
            postResult(NameResult(ResultCode.SUCCESS, null, name))
            flow.close()
        }
    }

    /**
     * Every path that reports a result ends here, on the name result subject of the IncodeWelcome
     * singleton.
     */
    private fun postResult(nameResult: NameResult) {
        index = (counter + 59).rem(128)
        IncodeWelcome.getInstance().getNameResultSubject().onNext(nameResult)
        val next = counter + 101
        index = next.rem(128)
        if (next.rem(2) == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Takes number characters, adds seed minus charOffset to each code, rotates left by shift and
     * may reverse. For example, seed 125 adds 5 to each code; for number 4 and shift 1, abcd
     * becomes bcda, and with reverse it becomes adcb.
     */
    private fun decodeString(number: Int, encodedString: String, shift: Int, seed: Int, reverse: Boolean): String {
        val inputChars = encodedString.toCharArray()
        // The lock stops concurrent calls from mixing up the shared position, current and shift
        // fields.
        synchronized(CharDecodeState2.lock) {

            val decodedChars = CharArray(number)
            CharDecodeState2.position = 0

            // First pass: add the seed to each character and subtract charOffset
            while (CharDecodeState2.position < number) {
                // Reads indexes 0 to number minus 1, so encodedString needs at least number
                // characters.
                CharDecodeState2.current = inputChars[CharDecodeState2.position]
                decodedChars[CharDecodeState2.position] = (CharDecodeState2.current.code + seed).toChar()
                decodedChars[CharDecodeState2.position] = (decodedChars[CharDecodeState2.position].code - charOffset).toChar()
                CharDecodeState2.position++
            }

            // Rotate the characters if a shift is specified
            if (shift > 0) {
                // shift must not exceed number, or the copy lengths below go negative.
                CharDecodeState2.shift = shift
                // The copy keeps the original order while both arraycopy calls write into
                // decodedChars.
                val tempBuffer = CharArray(number)
                System.arraycopy(decodedChars, 0, tempBuffer, 0, number)
                System.arraycopy(tempBuffer, 0, decodedChars, number - CharDecodeState2.shift, CharDecodeState2.shift)
                System.arraycopy(tempBuffer, CharDecodeState2.shift, decodedChars, 0, number - CharDecodeState2.shift)
            }

            // Reverse the order of decoded characters if specified
            if (reverse) {
                val reversedChars = CharArray(number)
                // Reset because the first pass left position at number.
                CharDecodeState2.position = 0
                while (CharDecodeState2.position < number) {
                    reversedChars[CharDecodeState2.position] = decodedChars[number - CharDecodeState2.position - 1]
                    CharDecodeState2.position++
                }
                return String(reversedChars)
            }

            // Return the final decoded string
            return String(decodedChars)
        }
    }
}
