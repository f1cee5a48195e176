/*
 * Declares a Pix dialog that is shown through a FragmentManager and reacts to Pix state changes.
 * It also offers a confirmation step with separate submit, dismiss and cancel callbacks.
 */
package cashier.presenter.contract

import androidx.fragment.app.FragmentManager

import com.didi.global.fintech.cashier.pix.contract.GlobalCashierPixState

interface PixDialogView{

    fun show(fragmentManager: FragmentManager)

    fun onPixStateChanged(state: GlobalCashierPixState)

    fun showConfirmation(onSubmit: () -> Unit, onDismiss: () -> Unit, onCancel: () -> Unit)

    fun finish()
}
