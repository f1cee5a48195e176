/*
 * Dialog button contract: a type key and a click handler.
 */
package dialog.button

import android.view.View
import com.didi.payment.wallet_ui.dialog.WalletDialog

interface DialogButtonAction {

    fun type() : String

    fun onClick(view: View, dialog: WalletDialog?)

}
