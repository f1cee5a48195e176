/*
 * Receives a dialog's accept or reject outcome, with a possibly null result.
 */
package pay.dialog

interface DialogActionListener {

    fun onReject(response: DialogResult?)

    fun onAccept(response: DialogResult?)
}
