/*
 * Callback interface that receives the ToastController once a toast is ready.
 */
package toast2

import com.didiglobal.comp.msgtoast.ToastController

interface ToastListener {

    fun onToastReady(toastController: ToastController)
}
