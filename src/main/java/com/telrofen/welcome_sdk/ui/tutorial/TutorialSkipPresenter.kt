/*
 * Cancels the skip flow. It stores a status -2 result as the skipped ID-scan result, emits it on
 * the skipped-result subject, and then finishes the view.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.ScanSession
import com.telrofen.welcome_sdk.results.IdScanResult

internal class TutorialSkipPresenter(private val repository: ScanSession, private val view: TutorialView) {
    fun cancel() {
        val result = IdScanResult(status = -2)
        repository.storeSkippedIdScanResult(result)
        IncodeWelcome.getInstance().getSkippedIdScanResultSubject().onNext(result)
        view.onFinished()
    }
}
