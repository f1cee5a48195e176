/*
 * Submits an e-mail address, publishes the outcome as an EmailAddressResult, then asks the view to
 * finish. Offline, submit publishes SUCCESS at once. Online, checkEmail calls
 * ScanSession.addEmail, and the lambdas given to U forward the outcome to the companion's
 * onSuccess and onError. From there it goes to an anonymous NameCallback, which publishes and
 * finishes through the static helpers. Most methods also advance flowIndex and flowState, which
 * all instances share, and several throw NullPointerException when a counter sum has a given
 * parity.
 */
package com.telrofen.welcome_sdk.ui.email_address

import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.ScanSession
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.results.EmailAddressResult
import com.telrofen.welcome_sdk.results.ResultCode
import decoding.PairCipherState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.sign
import timber.log.Timber

class EmailAddressPresenter(private val dataSource: ScanSession,
                            private val navigator: EmailAddressView) {
    /**
     * Receives the request chain built in each checkEmail call.
     */
    private val disposables = CompositeDisposable()

    /** Submits the given e-mail address and publishes the result. */
    fun submitEmail(email: String) {
        val next = flowState + 21
        flowIndex = next % 128
        submit(email)
        flowIndex = (flowState + 73) % 128
    }

    private fun submit(email: String) {
        flowIndex = (flowState + 93) % 128
        // Offline mode skips the server, so the address is reported as SUCCESS without being
        // checked.
        if (IncodeWelcome.getInstance().isOfflineMode()) {
            publishResult(EmailAddressResult(ResultCode.SUCCESS, email = email))
            navigator.finishScreen()
            flowState = (flowIndex + 43) % 128
        } else {
            // Captured because inside the object expression this is the callback, and the
            // companion helpers need the presenter.
            val presenter = this
            checkEmail(email, object : IncodeWelcome.NameCallback() {
                override fun onError(error: Throwable) {
                    // The ERROR result is published before finishScreen is called.
                    notifyResult(presenter, EmailAddressResult(ResultCode.ERROR, error = error))
                    navigatorOf(presenter).finishScreen()
                    // Uses the callback counters, not the presenter's. From callbackFlowState 1,
                    // next is 70, which is even, so the first call does not throw, and any throw
                    // comes after publishing.
                    val next = callbackFlowState + 69
                    callbackFlowIndex = next % 128
                    if (next % 2 != 0) {
                        throw NullPointerException()
                    }
                }

                override fun onSuccess() {
                    notifyResult(presenter, EmailAddressResult(ResultCode.SUCCESS, email = email))
                    navigatorOf(presenter).finishScreen()
                    callbackFlowState = (callbackFlowIndex + 5) % 128
                }
            })
        }
    }

    /**
     * Public, so callers may pass their own callback or null. With null, onSuccess only updates
     * counters and onError only logs.
     */
    fun checkEmail(email: String, callback: IncodeWelcome.NameCallback?) {
        flowState = (flowIndex + 5) % 128
        // The two lambdas forward a ResponseSuccess to onSuccess and a Throwable to onError, each
        // with the same callback.
        disposables.c(
                dataSource.addEmail(email)
                        .X(Schedulers.d())
                        .L(AndroidSchedulers.mainThread())
                        .U(
                                { onSuccess(callback, it) },
                                { onError(callback, it) }
                        )
        )
        val next = flowState + 57
        flowIndex = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Everything here is static, so the counters are shared by every presenter instance. Of these
     * methods, only decodeString takes a lock.
     */
    companion object {
        private var scorCode = CharArray(0)
        private var flowIndex = 0
        private var scorKey = '\u0005'
        private var flowState = 1

        // Counters shared by all callbacks created in submit().
        private var callbackFlowIndex = 0
        private var callbackFlowState = 1

        @JvmStatic
        fun navigatorOf(presenter: EmailAddressPresenter): EmailAddressView {
            // Two parity checks with opposite conditions. From flowState 1, next is 66, which is
            // even and passes; then 66 + 65 = 131 is odd, also passes, and sets flowState to 3.
            var next = flowState + 65
            flowIndex = next % 128
            val navigator = presenter.navigator
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            next = flowIndex + 65
            flowState = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return navigator
        }

        @JvmStatic
        fun notifyResult(presenter: EmailAddressPresenter, result: EmailAddressResult) {
            flowIndex = (flowState + 31) % 128
            publishResult(result)
            flowState = (flowIndex + 45) % 128
        }

        /**
         * Calls back only when a callback exists and response.isSuccess is true; otherwise nothing
         * is published here.
         */
        private fun onSuccess(callback: IncodeWelcome.NameCallback?, response: ResponseSuccess) {
            flowIndex = (flowState + 43) % 128
            if (callback != null && response.isSuccess) {
                val next = flowState + 65
                flowIndex = next % 128
                // Any throw comes after callback.onSuccess, so the result is already published.
                // From flowState 1, next is 66, which is even.
                val parity = next % 2
                callback.onSuccess()
                if (parity != 0) {
                    throw NullPointerException()
                }
                flowState = (flowIndex + 65) % 128
            }
        }

        /**
         * Logs through Timber with a message from decodeString, choosing the key and length by the
         * parity of flowIndex + 97, then forwards to the callback if one was given.
         */
        private fun onError(callback: IncodeWelcome.NameCallback?, error: Throwable) {
            val next = flowIndex + 97
            flowState = next % 128
            if (next % 2 == 0) {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                // sign gives -1, 0 or 1, so key comes from 21 % that value, and the length below
                // stays within one of 47.
                val key = (21 % elapsedCpuTime.sign).toByte()
                val packedPosition = ExpandableListView.getPackedPositionForGroup(1)
                Timber.e(error, decodeString(key, "", packedPosition.sign + 47).intern(), *arrayOfNulls<Any>(1))
                if (callback == null) {
                    return
                }
            } else {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                // Here the key is 43 minus a sign and the length is 18 minus a sign, so they fall
                // in 42 to 44 and 17 to 19.
                Timber.e(error, decodeString((43 - elapsedCpuTime.sign).toByte(), "", 18 - packedPosition.sign).intern())
                if (callback == null) {
                    return
                }
            }
            // Reached only with a callback. The following parity check comes after
            // callback.onError, so any throw follows the published ERROR.
            callback.onError(error)
            val after = flowIndex + 3
            flowState = after % 128
            if (after % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Every result reaches the SDK through this call; the parity throw comes after onNext has
         * been called.
         */
        private fun publishResult(result: EmailAddressResult) {
            flowState = (flowIndex + 51) % 128
            IncodeWelcome.getInstance().getEmailAddressPublisher().onNext(result)
            val next = flowState + 99
            flowIndex = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        /** Decodes pairs of characters through the [scorCode] table, then unmasks every character. */
        private fun decodeString(key: Byte, scorInput: String, length: Int): String {
            val scorTemp: CharArray = scorInput.toCharArray()
            // The whole decode holds the lock because its working fields live in shared
            // PairCipherState, and concurrent decodes would overwrite them.
            return synchronized(PairCipherState.lock) {
                val table = scorCode
                val size = scorKey.code
                val scorOutput = CharArray(length)
                val pairedLength: Int
                // An odd length leaves the last char unpaired; it is only shifted down by key.
                if (length % 2 != 0) {
                    pairedLength = length - 1
                    scorOutput[pairedLength] = (scorTemp[pairedLength].code - key).toChar()
                } else {
                    pairedLength = length
                }
                // Reads two chars per step, so scorTemp must hold at least length chars.
                if (pairedLength > 1) {
                    PairCipherState.index = 0
                    while (PairCipherState.index < pairedLength) {
                        PairCipherState.first = scorTemp[PairCipherState.index].code
                        PairCipherState.second = scorTemp[PairCipherState.index + 1].code
                        // An equal pair skips the table, and both chars are only shifted down by
                        // key.
                        if (PairCipherState.first == PairCipherState.second) {
                            scorOutput[PairCipherState.index] = (PairCipherState.first - key).toChar()
                            scorOutput[PairCipherState.index + 1] = (PairCipherState.second - key).toChar()
                        } else {
                            // Each code splits into a row and a column of a size-wide grid; for
                            // size 4, code 9 gives row 2, column 1.
                            PairCipherState.firstRow = PairCipherState.first / size
                            PairCipherState.firstColumn = PairCipherState.first % size
                            PairCipherState.secondRow = PairCipherState.second / size
                            PairCipherState.secondColumn = PairCipherState.second % size
                            if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                                // Same column: each row moves up one and wraps. Adding size - 1
                                // keeps the value non-negative, so for size 4, row 0 becomes 3.
                                PairCipherState.firstRow = (PairCipherState.firstRow + size - 1) % size
                                PairCipherState.secondRow = (PairCipherState.secondRow + size - 1) % size
                                val firstTerm = PairCipherState.firstRow * size + PairCipherState.firstColumn
                                val secondTerm = PairCipherState.secondRow * size + PairCipherState.secondColumn
                                val position = PairCipherState.index
                                scorOutput[position] = table[firstTerm]
                                scorOutput[position + 1] = table[secondTerm]
                            } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                                PairCipherState.firstColumn = (PairCipherState.firstColumn + size - 1) % size
                                PairCipherState.secondColumn = (PairCipherState.secondColumn + size - 1) % size
                                val firstTerm = PairCipherState.firstRow * size + PairCipherState.firstColumn
                                val secondTerm = PairCipherState.secondRow * size + PairCipherState.secondColumn
                                val position = PairCipherState.index
                                scorOutput[position] = table[firstTerm]
                                scorOutput[position + 1] = table[secondTerm]
                            } else {
                                val firstTerm = PairCipherState.firstRow * size + PairCipherState.secondColumn
                                val secondTerm = PairCipherState.secondRow * size + PairCipherState.firstColumn
                                val position = PairCipherState.index
                                scorOutput[position] = table[firstTerm]
                                scorOutput[position + 1] = table[secondTerm]
                            }
                        }
                        PairCipherState.index += 2
                    }
                }
                for (scorOffset in 0 until length) {
                    // Every output char, from any branch, is XORed with the same constant as the
                    // last step.
                    scorOutput[scorOffset] = (scorOutput[scorOffset].code xor 0x359a).toChar()
                }
                String(scorOutput)
            }
        }
    }
}
