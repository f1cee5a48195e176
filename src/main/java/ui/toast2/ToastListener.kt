/*
 * A single-method callback that receives a ToastController through onToastMessage.
 */
package ui.toast2

import com.didiglobal.comp.msgtoast.ToastController

interface ToastListener {
    fun onToastMessage(toast: ToastController)
}
