/*
 * Declares a single-method callback that receives an IDTypeChooserActivity.
 */
package com.telrofen.welcome_sdk.ui.tutorial

interface IdTypeChooserCallback {
    fun accept(t: IDTypeChooserActivity)
}
