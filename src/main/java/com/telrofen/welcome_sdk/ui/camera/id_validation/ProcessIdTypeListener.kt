/*
 * Callback through which a Screen receives the ID type the user picked.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import com.telrofen.welcome_sdk.modules.IdScan
import app.viewpump.Screen

interface ProcessIdTypeListener : Screen {
    fun onIdTypeSelected(idType: IdScan.IdType)
}
