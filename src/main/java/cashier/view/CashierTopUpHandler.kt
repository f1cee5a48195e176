/*
 * Top-up flow callbacks: a start signal, an error with a code and optional message, and a final
 * result.
 */
package cashier.view

interface CashierTopUpHandler {

    fun onTopUp()

    fun onTopUpError(code: Int, msg: String?)

    fun onTopUpResult(code: Int, msg: String?)

}
