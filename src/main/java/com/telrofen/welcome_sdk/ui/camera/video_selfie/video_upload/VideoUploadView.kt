package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import app.viewpump.Screen

/**
 * Callbacks an upload screen receives: progress visibility and upload success or failure.
 */
interface VideoUploadView : Screen {
    fun setProgressVisible(visible: Boolean)
    fun onUploadSuccess();
    fun onUploadFailure();
}
