package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

/**
 * Keeps the VideoUploadView it is built with and returns it from getView.
 */
class VideoUploadPresenter(private val view: VideoUploadView) {

    fun getView(): VideoUploadView {
        return view
    }

}
