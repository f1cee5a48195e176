/*
 * Shows an error given a numeric code and an optional message.
 */
package cashier.view

interface ErrorView {

    fun showError(code: Int, message: String?)
}
