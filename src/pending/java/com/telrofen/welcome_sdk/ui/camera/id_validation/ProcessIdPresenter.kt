/*
 * Runs ID processing for the screen and publishes an IdProcessResult to the SDK's result subject.
 * In test mode, load waits two seconds and publishes a dummy outcome. Otherwise it subscribes to
 * ScanSession.processId, and on success it stores the returned pair and validates it.
 * validateResult judges the scans held by the repository, and proceed either publishes and closes
 * the view or opens ReferredToExecutiveActivity. setAutoAdvance must run before the reply arrives
 * to affect that choice.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.app.Activity
import android.text.AndroidCharacter
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.ScanSession
import com.telrofen.welcome_sdk.data.remote.beans.SessionState
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.isScanSuccessful
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import SharedState.DecodeState3
import timber.log.Timber

class ProcessIdPresenter(private val repository: ScanSession, private val view: ProcessIdView) {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Set from the processId reply. While it is null, for example in test mode, finishWithResult
     * publishes ERROR instead.
     */
    private var result: IdProcessResult? = null

    /**
     * If its isEnabled flag is set, a non-passport first scan can succeed on its own.
     */
    private var scanResult: SessionState? = null

    /**
     * When false, proceed always publishes and closes instead of referring to
     * ReferredToExecutiveActivity.
     */
    private var autoAdvance = true

    /**
     * Checks are tried in order. A passport needs only the first scan. An enabled scanResult lets
     * the first scan decide alone. Otherwise both scans must succeed. If there is no first scan at
     * all, the outcome counts as success.
     */
    private fun validateResult() {
        val result = repository.getScanResult()
        val secondResult = repository.getSecondScanResult()
        if (result != null) {
            val success = when {
                result.chosenIdType == IdScan.IdType.PASSPORT -> isScanSuccessful(result)
                scanResult?.isEnabled ?: false -> isScanSuccessful(result)
                // Elvis binds tighter than &&, so a missing second scan counts as false. For
                // example, a successful ID card scan with a null second scan and a null scanResult
                // fails.
                isScanSuccessful(result) && secondResult?.let { isScanSuccessful(it) } ?: false -> true
                else -> false
            }
            proceed(success)
        } else {
            proceed(true)
        }
    }

    /**
     * Failure with auto-advance on is the only case that opens ReferredToExecutiveActivity, and
     * nothing is published here in that case. view.context must be an Activity, or the cast throws
     * ClassCastException.
     */
    private fun proceed(success: Boolean) {
        if (success || !autoAdvance) {
            finishWithResult()
            view.closeScreen()
        } else {
            val activity = view.context as Activity
            ReferredToExecutiveActivity.start(activity)
        }
    }

    fun load(secondCapture: Boolean) {
        if (IncodeWelcome.getInstance().isTestMode()) {
            scheduleTimeout()
        } else {
            disposables.add(repository.processId(secondCapture)
                .X(Schedulers.c())
                .L(AndroidSchedulers.mainThread())
                .U({
                    result = it.first
                    scanResult = it.second
                    validateResult()
                }, {
                    // The error path logs the failure and publishes a bare ERROR result without
                    // touching the stored result.
                    Timber.e(it, decodeString("", AndroidCharacter.getMirror('0').code + 51061).intern())
                    publishResult(IdProcessResult(ResultCode.ERROR))
                    view.closeScreen()
                })
            )
        }
    }

    /**
     * Both branches publish dummy OCR data and close the view. Only the result code differs.
     */
    private fun scheduleTimeout() {
        io.reactivex.l.d0(2L, TimeUnit.SECONDS).U({
            publishResult(IdProcessResult(ResultCode.SUCCESS, IncodeWelcome.OCRData.createDummy()))
            view.closeScreen()
        }, {
            publishResult(IdProcessResult(ResultCode.ERROR, IncodeWelcome.OCRData.createDummy()))
            view.closeScreen()
        })
    }

    fun setAutoAdvance(autoAdvance: Boolean) {
        this.autoAdvance = autoAdvance
    }

    /**
     * Public so that the activity can publish after ReferredToExecutiveActivity returns RESULT_OK.
     */
    fun finishWithResult() {
        publishResult(result ?: IdProcessResult(ResultCode.ERROR))
    }

    private fun publishResult(result: IdProcessResult) {
        IncodeWelcome.getInstance().getIdProcessResultSubject().onNext(result)
    }

    companion object {

        // Key of the XOR string cipher
        private const val STRING_KEY = 6548887645835517800L

        // Decodes an encrypted string literal by XOR with the position and the keys
        private fun decodeString(string: String, key: Int): String {
            val dataChars = string.toCharArray()
            synchronized(DecodeState3.lock) {
                DecodeState3.key = key
                val resultChars = CharArray(dataChars.size)
                DecodeState3.index = 0
                while (DecodeState3.index < dataChars.size) {
                    val index = DecodeState3.index
                    resultChars[index] = (dataChars[index].code.toLong() xor (DecodeState3.key * index).toLong() xor STRING_KEY).toInt().toChar()
                    DecodeState3.index++
                }
                return String(resultChars)
            }
        }
    }
}
