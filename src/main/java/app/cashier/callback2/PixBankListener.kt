/*
 * Receives notice when a Pix bank entry is selected or removed.
 */
package app.cashier.callback2

import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

interface PixBankListener {
    fun onPixBankSelected(bank: PixBankData?)
    fun onPixBankRemoved(bank: PixBankData?)
}
