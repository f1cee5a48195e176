/*
 * Runs the consent flow in two steps. requestConsent creates a session through ScanSession, keeps
 * its token and passes its URL to the view. submitConsent then sends the user's choice along with
 * that token. Both subscriptions go into one CompositeDisposable. Every submit outcome is
 * published as a MachineLearningConsentResult before the view closes.
 */
package com.telrofen.welcome_sdk.ui.ml_consent

import android.text.TextUtils
import android.view.KeyEvent
import cipher.StringDecoder
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.ScanSession
import com.telrofen.welcome_sdk.results.MachineLearningConsentResult
import com.telrofen.welcome_sdk.results.ResultCode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MachineLearningConsentPresenter(
        private val repository: ScanSession,
        private val view: MachineLearningConsentView
) {
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Set only by a successful requestConsent; until then submitConsent sends null.
     */
    private var token: String? = null

    fun requestConsent(accessToken: String, barcode: String, images: String) {
        disposables.add(repository.create(accessToken, barcode, images)
                .X(Schedulers.d())
                .L(AndroidSchedulers.mainThread())
                .U({ response ->
                    token = response.token
                    view.showDocumentUrl(response.url)
                }, { e ->
                    Timber.e(e, decodeString("", TextUtils.getTrimmedLength("")).intern())
                }))
    }

    fun submitConsent(agree: Boolean) {
        disposables.add(repository.submit(agree, token)
                .X(Schedulers.d())
                .L(AndroidSchedulers.mainThread())
                .U({ success ->
                    publishResult(MachineLearningConsentResult(
                            ResultCode.SUCCESS,
                            null,
                            success.isSuccess))
                    view.close()
                }, { e ->
                    Timber.e(e, decodeString("", KeyEvent.normalizeMetaState(0)).intern())
                    // On failure, publishes ERROR carrying the exception, then closes the view as
                    // on success.
                    publishResult(MachineLearningConsentResult(ResultCode.ERROR, e))
                    view.close()
                }))
    }

    fun publishResult(result: MachineLearningConsentResult) {
        // Goes to the IncodeWelcome singleton's subject, so any observer of
        // machineLearningConsentSubject receives it.
        IncodeWelcome.getInstance().machineLearningConsentSubject.onNext(result)
    }

    private companion object {
        private const val STRING_KEY = 4122409718473137638L

        // Decodes a string that was encrypted at build time.
        fun decodeString(encoded: String?, seed: Int): String {
            val chars = encoded?.toCharArray()
            // Holds StringDecoder.lock throughout because index and offset are shared fields on
            // StringDecoder.
            return synchronized(StringDecoder.lock) {
                val decoded = StringDecoder.prepare(STRING_KEY, chars, seed)
                StringDecoder.index = 4
                while (StringDecoder.index < decoded.size) {
                    StringDecoder.offset = StringDecoder.index - 4
                    val position = StringDecoder.index
                    // Each char from index 4 on is xored with one of the first four chars and with
                    // offset times STRING_KEY; position 6 uses char 2 and offset 2.
                    decoded[position] = ((decoded[position].code xor decoded[position % 4].code).toLong()
                            xor (StringDecoder.offset * STRING_KEY)).toInt().toChar()
                    StringDecoder.index++
                }
                // Drops the four leading chars, so the result has decoded.size minus 4 chars.
                String(decoded, 4, decoded.size - 4)
            }
        }
    }
}
