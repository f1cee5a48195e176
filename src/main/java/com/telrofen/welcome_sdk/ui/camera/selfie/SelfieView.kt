/*
 * Callback contract for the selfie screen, extending PreviewHost with progress, error, capture,
 * quality check, face-login result, status and camera-state notifications. shouldShowError and
 * isSelfieEnough are nullable, so implementations must handle a null value.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie

import com.telrofen.welcome_sdk.results.FaceLoginResult
import com.telrofen.welcome_sdk.ui.camera.PreviewHost

interface SelfieView : PreviewHost {
    fun setProgress(progress: Int)
    fun onError(throwable: Throwable)
    fun onFaceLoginResult(isSuccess: Boolean, isRetry: Boolean, shouldShowError: Boolean?, clientType: String, reason: String, selfie: FaceLoginResult)
    fun onFaceCaptured(imageScore: Double, isSelfieEnough: Boolean?, clientType: String, reason: String, selfieWidth: Int, selfieHeight: Int)
    fun showStatus(noMatch: Int)
    fun onCameraReady()
    fun showMessage(warning: String, tapCloseIcon: String)
    fun onQualityChecked(quality: Double, correctedRotation: String, correctImageRotation: String)
    fun setCameraActive(isActive: Boolean)
}
