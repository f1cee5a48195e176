/*
 * Declares one callback that shows a text message, with nullable text and duration.
 */
package ui.toast

interface ToastDisplayer {
    fun showToast(text: String?, duration: Int?)
}
