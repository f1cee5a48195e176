/*
 * Lets one UI-state application be posted as a Runnable by forwarding its stored arguments to
 * VideoRecordingFragment.applyUiState. The IntRef counter is shared with its creator.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import kotlin.jvm.internal.Ref

class UiStateRunnable(val uiState: UiState, val counter: Ref.IntRef, val fragment: VideoRecordingFragment, val idType: IdScan.IdType, val retryCount: Int) : Runnable {

    override fun run() {
        VideoRecordingFragment.applyUiState(this.uiState, this.counter, this.fragment, this.idType, this.retryCount)
    }
}
