/*
 * Functional interface called with a PayMethodItemData when an item is selected.
 */
package cashier.soda

import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData

fun interface PayMethodCallback {
    fun onPayMethodItemSelected(itemData: PayMethodItemData)
}
