/*
 * Loading part of a cashier page: a circular progress with its text.
 */
package app.cashier.callback2

interface PayPageModel : BaseCashierCallback {

    fun updateProgress(progress: Double, content: String)
}
