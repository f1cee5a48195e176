/*
 * Tutorial screen presenter that records the chosen ID type and category in the scan session. On
 * cancel it builds a result with status -2, stores it, emits it to subscribers, and then tells the
 * finish listener.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.ScanSession
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult

internal class TutorialPresenter(private val repository: ScanSession, private val view: TutorialFinishListener) {
    fun selectIdType(type: IdScan.IdType, category: IdCategory) {
        repository.setIdType(type, category)
    }

    fun cancelScan() {
        val result = IdScanResult(
            status = -2
        )
        repository.storeIdScanResult(result)
        // Emits on the singleton's ID-scan result subject, so subscribers get the same result
        // object that was just stored.
        IncodeWelcome.getInstance().getIdScanResultSubject().onNext(result)
        view.onFinished()
    }
}
