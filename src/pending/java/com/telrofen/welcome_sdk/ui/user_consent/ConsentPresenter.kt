/*
 * Sends a user's consent decision for a face ID and scan reference through the scan session and
 * turns the reply into a UserConsentResult. requestConsent wraps the decision in a
 * ConsentCallback, and submitConsent subscribes to the repository call and routes success or
 * failure to that callback. The callback publishes a result on the singleton's consent subject and
 * then calls the view's onFinished. The companion's decode builds a log message from a character
 * table under a shared lock.
 */
package com.telrofen.welcome_sdk.ui.user_consent

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.ScanSession
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.UserConsentResult
import decoder.SharedState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

internal class ConsentPresenter(private val repository: ScanSession, private val view: ConsentView) {

    /**
     * Collects the consent-request subscription.
     */
    private val disposables = CompositeDisposable()

    companion object {
        private val charTable = charArrayOf()

        // Decodes an obfuscated string taken from charTable
        private fun decode(reverse: Boolean, params: IntArray, mask: String?): String {
            // The mask is turned into bytes before taking the lock. Each index below length must
            // exist in it, because the unfold loop reads maskBytes[index] directly.
            val maskBytes = mask?.let { (it as java.lang.String).getBytes("") }
            // SharedState.index is a shared field used as the loop counter in every pass. Holding
            // SharedState.lock keeps concurrent decode calls from overwriting each other's
            // counter.
            synchronized(SharedState.lock) {
                val start = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                // params is read as start, length, shift and rotation, and the slice
                // charTable[start, start+length) becomes the working buffer.
                System.arraycopy(charTable, start, chars, 0, length)
                if (maskBytes != null) {
                    val unfolded = CharArray(length)
                    SharedState.index = 0
                    var previous = '\u0000'
                    while (SharedState.index < length) {
                        val index = SharedState.index
                        if (maskBytes[index].toInt() == 1) {
                            // Each char is unfolded from the one produced just before it: doubled
                            // code, plus the mask bit, minus the previous result. For example,
                            // code 50 with bit 1 and previous 0 gives 101.
                            unfolded[index] = ((chars[index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            unfolded[index] = ((chars[index].code shl 1) - previous.code).toChar()
                        }
                        previous = unfolded[index]
                        SharedState.index = index + 1
                    }
                    chars = unfolded
                }
                // Rotates left by rotation: the tail copy[rotation..] moves to the front and the
                // first rotation chars go to the end. With length 5 and rotation 2, "abcde"
                // becomes "cdeab".
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                // Reverses the buffer after rotating, so the two steps apply in this fixed order.
                if (reverse) {
                    val reversed = CharArray(length)
                    SharedState.index = 0
                    while (SharedState.index < length) {
                        val index = SharedState.index
                        reversed[index] = chars[length - index - 1]
                        SharedState.index = index + 1
                    }
                    chars = reversed
                }
                // Subtracts shift from every char code. It reads params[2], which is the same
                // value as shift.
                if (shift > 0) {
                    SharedState.index = 0
                    while (SharedState.index < length) {
                        val index = SharedState.index
                        chars[index] = (chars[index].code - params[2]).toChar()
                        SharedState.index = index + 1
                    }
                }
                return String(chars)
            }
        }
    }

    /**
     * Maps the repository outcome to a consent result. It has one branch for a successful reply
     * and one for an error.
     */
    class ConsentCallback(private val accepted: Boolean, private val presenter: ConsentPresenter): IncodeWelcome.NameCallback {
        override fun onSuccess() {
            // A success reply becomes SUCCESS with no error and a true flag when consent was
            // given. If it was refused, the result is USER_CANCELLED instead.
            if (accepted) presenter.publishResult(UserConsentResult(
                ResultCode.SUCCESS,
                null,
                true
            ))
            else presenter.publishResult(
                UserConsentResult(
                    ResultCode.USER_CANCELLED
                )
            )
            presenter.view.onFinished()
        }
        /**
         * Any failure is published as ERROR carrying the throwable, and the view is finished the
         * same way as on success.
         */
        override fun onError(e: Throwable?) {
            presenter.publishResult(
                UserConsentResult(
                    ResultCode.ERROR,
                    e
                )
            )
            presenter.view.onFinished()
        }
    }

    /**
     * Pairs the decision with a callback bound to this presenter, so the published result reflects
     * whether consent was accepted.
     */
    fun requestConsent(faceId: String, scanReference: String, accepted: Boolean) {
        submitConsent(faceId, scanReference,
            accepted, ConsentCallback(accepted, this)
        )
    }

    private fun submitConsent(faceId: String, scanReference: String, accepted: Boolean, callback: IncodeWelcome.NameCallback) {
        // The subscription goes into disposables.
        disposables.c(repository.sendUserConsent(faceId, scanReference, accepted)
            .X(Schedulers.d())
            .L(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A reply whose isSuccess() is false triggers neither callback method, so no
                    // result is published and the view is not finished.
                    if (it.isSuccess()) callback.onSuccess()
                }
            ) {
                // Logs the failure with a message built by decode, then passes the error on to the
                // callback.
                Timber.e(it, decode(true, intArrayOf(), "").intern())
                callback.onError(it)
            })
    }

    /**
     * Emits on the singleton's user-consent subject. It is called only from ConsentCallback, which
     * as a nested class can reach this private method.
     */
    private fun publishResult(result: UserConsentResult) {
        IncodeWelcome.getInstance().getUserConsentResultSubject().onNext(result)
    }
}
