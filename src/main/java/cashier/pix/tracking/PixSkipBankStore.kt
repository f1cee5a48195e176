/*
 * Saves and reads one Pix bank id under a fixed preference key, with an empty string as the
 * default.
 */
package cashier.pix.tracking

import app.screen.CashierPrefs

object PixSkipBankStore {
    private const val KEY = "pix_skip_bank_id"
    @JvmStatic
    fun getSkipBankId(): String = CashierPrefs.getUserString(KEY, "")
    @JvmStatic
    fun setSkipBankId(bankId: String) {
        CashierPrefs.putUserString(KEY, bankId)
    }
}
