/*
 * Button action keyed "positive" that forwards each click, with its view and dialog, to the
 * supplied callback; open for subclassing.
 */
package dialog.button

import android.view.View
import com.didi.payment.wallet_ui.dialog.WalletDialog

open class PositiveButtonAction(private val callback: (view: View?, dialog: WalletDialog?) -> Unit)
    : DialogButtonAction {

    override fun type(): String {
        return "positive"
    }

    override fun onClick(view: View, dialog: WalletDialog?) {
        callback.invoke(view, dialog)
    }

}
