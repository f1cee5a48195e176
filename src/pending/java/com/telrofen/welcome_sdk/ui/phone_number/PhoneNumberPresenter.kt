/*
 * Takes a phone number typed on the phone-number screen, strips its separators, and either reports
 * success at once when verification is skipped or sends the number to the session repository. It
 * then publishes a PhoneNumberResult to the SDK's phone-number result subject and closes the
 * screen. The repository call runs through an Rx chain held in a CompositeDisposable, and its two
 * consumers go to notifySuccess and handleError, which forward to the NameCallback built in
 * verifyPhoneNumber. The colour, type and validity helpers read phoneNumberUtil, which must be
 * assigned first, and a country code taken from the device locale.
 */
package com.telrofen.welcome_sdk.ui.phone_number

import android.os.Build
import android.os.SystemClock
import android.telephony.PhoneNumberUtils
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.data.ScanSession
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.results.PhoneNumberResult
import com.telrofen.welcome_sdk.results.ResultCode
import decoder.ShiftState
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.math.sign
import timber.log.Timber

class PhoneNumberPresenter(
    private val repository: ScanSession,
    private val view: PhoneNumberScreen
) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and
     * getValidationColor, getNumberType and isValidNumber all read it.
     */
    lateinit var phoneNumberUtil: PhoneNumberUtil

    private val disposables = CompositeDisposable()
    /**
     * The country is read once, at construction, from the first configured locale on API 24 and
     * later (a locale of en-US gives "US"), so later locale changes are not picked up.
     */
    private val countryCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        view.context.resources.configuration.locales[0].country
    } else {
        @Suppress("DEPRECATION")
        view.context.resources.configuration.locale.country
    }


    /**
     * On both paths exactly one result is posted and the view is closed, except when the
     * repository reports an unsuccessful response: then neither callback method runs, nothing is
     * posted and the screen stays open.
     */
    private fun verifyPhoneNumber(withoutSeparators: String) {
        if (IncodeWelcome.getInstance().shouldSkipPhoneVerification()) {
            // phone verification skipped
            val result = PhoneNumberResult(
                ResultCode.SUCCESS,
                phoneNumber = withoutSeparators
            )
            postResult(result)
            this.view.close()
            return
        }

        // Inside the anonymous object `this` means the callback, so the presenter is captured here
        // to reach its view.
        val presenter = this
        this.requestVerification(withoutSeparators, object : IncodeWelcome.NameCallback {
            override fun onSuccess() {
                val res = PhoneNumberResult(
                    ResultCode.SUCCESS,
                    phoneNumber = withoutSeparators
                )
                postResult(res)
                presenter.view.close()
            }

            override fun onError(ex: Throwable) {
                val res = PhoneNumberResult(
                    ResultCode.ERROR,
                    error = ex
                )
                postResult(res)
                presenter.view.close()
            }
        })
    }

    /**
     * The digit 0 is appended before the check ("555" becomes "5550"), and a NumberParseException
     * gives the placeholder colour, the same as a false result.
     */
    fun getValidationColor(number: CharSequence): Int {
        return try {
            if (this.phoneNumberUtil
                    .c0(number.toString() + 0, this.countryCode).t()
            ) {
                ContextCompat.getColor(
                    this.view.getContext(),
                    R.color.onboard_sdk_TextColorDefault
                )
            } else {
                ContextCompat.getColor(
                    this.view.getContext(),
                    R.color.onboard_sdk_TextColorPlaceholder
                )
            }
        } catch (np: NumberParseException) {
            ContextCompat.getColor(
                this.view.getContext(),
                R.color.onboard_sdk_TextColorPlaceholder
            )
        }
    }

    fun getNumberType(): Int {
        return this.phoneNumberUtil.t(this.countryCode)
    }

    /**
     * Malformed or empty input gives false instead of an exception, so callers always get a plain
     * boolean.
     */
    fun isValidNumber(number: CharSequence): Boolean {
        return try {
            this.phoneNumberUtil.O(
                this.phoneNumberUtil.c0(
                    number,
                    this.countryCode
                )
            )
        } catch (np: NumberParseException) {
            false
        }

    }

    /**
     * Separators are removed first, so "(555) 123-4567" is sent on as "5551234567".
     */
    fun processPhoneNumber(number: String) {
        this.verifyPhoneNumber(stripNonSeparators(number))
    }

    /**
     * Requests verification of the phone number.
     *
     * @param phoneNumber phone number to verify
     * @param callback    notified about success or error during the process
     */
    fun requestVerification(phoneNumber: String?, callback: IncodeWelcome.NameCallback?) {
        // The subscription is added to disposables; success and failure arrive on the main thread
        // and go to notifySuccess or handleError.
        this.disposables.c(
            repository.addPhoneNumber(phoneNumber)
                .X(Schedulers.d())
                .L(AndroidSchedulers.mainThread())
                .U(
                    Consumer { this.notifySuccess(callback, it) },
                    Consumer { this.handleError(callback, it) })
        )
    }

    /**
     * A null callback is ignored, and onSuccess runs only when the response reports success.
     */
    private fun notifySuccess(callback: IncodeWelcome.NameCallback?, response: ResponseSuccess) {
        if (callback == null) return
        if (response.isSuccess()) {
            callback.onSuccess()
        }
    }

    /**
     * The error is logged with a message built by decodeShifted, then passed to the callback if
     * there is one.
     */
    private fun handleError(callback: IncodeWelcome.NameCallback?, error: Throwable) {
        val length = 18 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsedRealtime1 = SystemClock.elapsedRealtime()
        Timber.e(error, decodeShifted(
            length,
            "",
            12 - elapsedRealtime.sign,
            139 - elapsedRealtime1.sign,
            true
        ).intern())
        if (callback != null) callback.onError(error)
    }


    companion object {

        /**
         * decodeShifted subtracts this from every character after adding its offset.
         */
        private val shiftBase = 46

        /**
         * Results go to the shared IncodeWelcome instance's subject, so its subscribers see every
         * posted result.
         */
        private fun postResult(result: PhoneNumberResult) {
            IncodeWelcome.getInstance().getPhoneNumberResultSubject().onNext(result)
        }

        private fun stripNonSeparators(phoneNumber: String): String {
            // The capacity is the input length, because the output can never be longer.
            val stringBuilder = StringBuilder(phoneNumber.length)
            val length = phoneNumber.length
            for (index in 0 until length) {
                val ch = phoneNumber[index]
                if (PhoneNumberUtils.isNonSeparator(ch)) {
                    stringBuilder.append(ch)
                }
            }
            return stringBuilder.toString()
        }

        // Shifts each char by the offset, rotates the result left and optionally reverses it.
        private fun decodeShifted(
            length: Int,
            encoded: String,
            rotation: Int,
            offset: Int,
            reverse: Boolean
        ): String {
            // Each character code gets offset added and shiftBase removed (code 100 with offset 50
            // becomes 104). The lock guards the shared ShiftState fields, because concurrent calls
            // would otherwise clobber each other's loop index.
            val source = encoded.toCharArray()
            return synchronized(ShiftState.lock) {
                var decoded = CharArray(length)
                ShiftState.index = 0
                while (ShiftState.index < length) {
                    ShiftState.current = source[ShiftState.index]
                    decoded[ShiftState.index] = (ShiftState.current.code + offset).toChar()
                    decoded[ShiftState.index] = (decoded[ShiftState.index].code - shiftBase).toChar()
                    ShiftState.index = ShiftState.index + 1
                }
                // A left rotation by rotation positions: with length 5 and rotation 2, "abcde"
                // becomes "cdeab".
                if (rotation > 0) {
                    ShiftState.rotation = rotation
                    val copy = CharArray(length)
                    System.arraycopy(decoded, 0, copy, 0, length)
                    System.arraycopy(copy, 0, decoded, length - ShiftState.rotation, ShiftState.rotation)
                    System.arraycopy(copy, ShiftState.rotation, decoded, 0, length - ShiftState.rotation)
                }
                // Reversal runs after the rotation, so "cdeab" ends up as "baedc".
                if (reverse) {
                    val reversed = CharArray(length)
                    ShiftState.index = 0
                    while (ShiftState.index < length) {
                        reversed[ShiftState.index] = decoded[length - ShiftState.index - 1]
                        ShiftState.index = ShiftState.index + 1
                    }
                    decoded = reversed
                }
                String(decoded)
            }
        }
    }


}
