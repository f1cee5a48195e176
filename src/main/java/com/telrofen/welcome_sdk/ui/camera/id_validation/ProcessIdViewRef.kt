/*
 * Holds a ProcessIdView and returns it unchanged from getView.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

class ProcessIdViewRef(private val view: ProcessIdView) {

    fun getView(): ProcessIdView {
        return view
    }
}
