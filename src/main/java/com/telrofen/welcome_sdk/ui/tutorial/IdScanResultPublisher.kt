/*
 * Publishes a fixed IdScanResult with status -2: it is saved to the ScanSession, emitted on the
 * SDK's ID scan result subject, and then the TutorialView is told the flow finished.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.ScanSession
import com.telrofen.welcome_sdk.results.IdScanResult

internal class IdScanResultPublisher(

    private val resultSink: ScanSession,

    private val flowController: TutorialView,
) {

    fun publishScanResult() {
        val result: IdScanResult = IdScanResult(status = -2)

        resultSink.saveIdScanResult(result)

        val scanSubject = IncodeWelcome.getInstance().getIdScanResultSubject()
        scanSubject.onNext(result)

        flowController.onFinished()
    }
}
