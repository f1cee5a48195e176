/*
 * Base contract for every cashier handler: a cleanup call that destroyHandlers makes on each
 * stored instance.
 */
package cashier.handlers

interface CashierHandler {
    fun onDestroy()
}
