/*
 * Holds one SelfieView and returns that same instance on request.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie

class SelfiePresenterHolder(private val presenter: SelfieView) {

    fun getPresenter(): SelfieView {
        return presenter
    }
}
