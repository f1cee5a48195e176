/*
 * Subscribes to the scan session's government validation result and drives the view from it. Each
 * result goes through getInteger, and a when on the code picks failure, success or error. The
 * success callback then calls finishWithSuccess with isIdValid == 0, and the error callback logs
 * and calls onError. The log message comes from decrypt, which runs under a shared lock.
 */
package com.telrofen.welcome_sdk.ui.government_validation

import android.text.TextUtils
import android.view.ViewConfiguration
import cipher.CipherState
import com.telrofen.welcome_sdk.data.ScanSession
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class GovernmentValidationPresenter(
    private val input: ScanSession,
    private val view: GovernmentValidationView
) {

    /**
     * Holds the subscription made in start so it can be disposed with the group.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    fun start() {
        disposables.add(
            input.getGovernmentValidationResult()
                .X(io.reactivex.schedulers.a_2.c())
                .L(AndroidSchedulers.mainThread())
                .K { it.getInteger() }
                .n { code ->
                    when (code) {
                        // 0 shows failure and 1 success; every other code, negatives included,
                        // goes to showError with its value.
                        0 -> view.showFailure()
                        1 -> view.showSuccess()
                        else -> view.showError(code)
                    }
                }
                .h(2L, TimeUnit.SECONDS)
                .L(AndroidSchedulers.mainThread())
                .U(
                    { isIdValid ->
                        view.finishWithSuccess(isIdValid == 0)
                    },
                    {
                        // Logs the throwable with a message built at runtime by decrypt, then
                        // forwards the same throwable to view.onError.
                        Timber.e(
                            it,
                            decrypt(
                                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                                "",
                                1322244303 - TextUtils.lastIndexOf("", '0'),
                                "",
                                ""
                            ).intern()
                        )
                        view.onError(it)
                    }
                )
        )
    }

    companion object {
        private val xorKeyLong: Long = 0L
        private val xorKeyInt: Int = 0
        private val xorKeyChar: Char = '\u048c'

        // Decodes an obfuscated string literal.
        private fun decrypt(seed: Char, data: String?, shift: Int, key: String?, state: String?): String {
            val stateChars = state?.toCharArray()
            val keyChars = key?.toCharArray()
            val dataChars = data?.toCharArray()
            // The loop counter and last value live in shared CipherState fields, so concurrent
            // callers without this lock would overwrite each other's index.
            synchronized(CipherState.lock) {
                // Works on copies of the key and state; a null key or state throws
                // NullPointerException here.
                val keyCopy = keyChars!!.clone()
                val stateCopy = stateChars!!.clone()
                keyCopy[0] = (seed.code xor keyCopy[0].code).toChar()
                stateCopy[2] = (stateCopy[2].code + shift).toChar()
                val length = dataChars!!.size
                val result = CharArray(length)
                CipherState.index = 0
                while (true) {
                    val index = CipherState.index
                    if (index >= length) {
                        return String(result)
                    }
                    // For index 0, next is 2 and target 3; for index 5, next is 3 and target 0, so
                    // the four key and state slots are cycled.
                    val next = (index + 2) % 4
                    val target = (index + 3) % 4
                    val mixed = keyCopy[index % 4].code * 32718
                    val carry = stateCopy[next]
                    // The value is key[index % 4] * 32718 plus the carry, reduced mod 65535; the
                    // target state slot stores the matching quotient as a later carry.
                    val value = ((mixed + carry.code) % 65535).toChar()
                    CipherState.value = value
                    stateCopy[target] = ((keyCopy[target].code * 32718 + carry.code) / 65535).toChar()
                    keyCopy[target] = value
                    val position = CipherState.index
                    result[position] = (value.code.toLong() xor dataChars[position].code.toLong() xor
                        xorKeyLong xor xorKeyInt.toLong() xor xorKeyChar.code.toLong()).toInt().toChar()
                    CipherState.index = position + 1
                }
            }
        }
    }
}
