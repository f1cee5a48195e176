/*
 * Receives a VideoRecordingFragment through a single onAttach callback.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

interface VideoRecordingFragmentListener {
    fun onAttach(fragment: VideoRecordingFragment)
}
