/*
 * Notified after the error dialog dismisses through close, positive or negative.
 */
package pay.dialog

import android.app.Dialog

internal interface ErrorDialogListener {
    fun onClose(dialog: Dialog?)
    fun onPositive(dialog: Dialog?)
    fun onNegative(dialog: Dialog?)
}
