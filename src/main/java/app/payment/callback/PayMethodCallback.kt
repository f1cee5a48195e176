/*
 * Receives either the dismissal of a payment-method choice or the item selected.
 */
package app.payment.callback

import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData

interface PayMethodCallback {

    fun onDismiss()

    fun onPayMethodSelected(item: PayMethodItemData)
}
