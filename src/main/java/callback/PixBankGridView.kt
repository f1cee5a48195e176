/*
 * The bank grid of the Pix open-banking page: the frequent banks in a grid under an "often"
 * heading (with its divider) and an "all banks" heading below, and the bank tapped reported to the
 * listener.
 */
package callback

import app.cashier.callback2.BaseCashierCallback
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

interface PixBankGridView : BaseCashierCallback {

    fun setAllVisible(visible: Boolean)

    fun setBanks(list: List<PixBankData>)

    fun setOftenVisible(visible: Boolean)

    fun setOnBankClickListener(listener: (PixBankData) -> Unit)
}
