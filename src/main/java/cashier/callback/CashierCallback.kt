/*
 * Common type of the cashier presenters' callbacks (pay status, prepay, pay info, loading, error
 * listeners): presenters keep their processors by the callback interface they serve.
 */
package cashier.callback

interface CashierCallback
