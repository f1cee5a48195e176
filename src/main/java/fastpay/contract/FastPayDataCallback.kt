/*
 * Delivers a page's loaded data of type D to a subscriber through onDataReceived.
 */
package fastpay.contract

import app.cashier.callback2.BaseCashierCallback

interface FastPayDataCallback<D, T : BaseCashierCallback> {

    fun onDataReceived(data: D)
}
