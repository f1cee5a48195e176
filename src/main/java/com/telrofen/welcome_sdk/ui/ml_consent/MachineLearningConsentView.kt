/*
 * Declares the screen contract: show a document URL, then close.
 */
package com.telrofen.welcome_sdk.ui.ml_consent

import app.viewpump.Screen

interface MachineLearningConsentView : Screen {

    fun showDocumentUrl(url: String)
    fun close()
}
