/*
 * Receives the selfie activity, possibly null, through a single onAttach callback.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie

interface SelfieActivityListener {
    fun onAttach(activity: SelfieActivity?)
}
