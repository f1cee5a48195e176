/*
 * Receives a VideoUploadFragment through a single onAttach callback.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

interface VideoUploadFragmentListener {
    fun onAttach(fragment: VideoUploadFragment)
}
