/*
 * Callback interface that receives the a_2 value once a toast is ready.
 */
package toast2

import com.didiglobal.comp.msgtoast.a_2

interface ToastListener {

    fun onToastReady(toastController: a_2)
}
