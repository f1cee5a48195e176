/*
 * Common type of the fast-pay presenters' callbacks (result, error, settings processors); they are
 * registered with a presenter like the other cashier callbacks.
 */
package callback2

import cashier.callback.CashierCallback

interface BaseCallback : CashierCallback
