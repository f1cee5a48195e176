/*
 * Drives the Pix code view (IGlobalCashierPixView) of the Pix dialog: on attach it shows the code
 * in the Normal state, where the view offers the copy. The copy puts the code on the clipboard
 * and turns the view to the state that offers "I have paid" (Timeout, as the other Pix views use
 * it while a payment is awaited). Paid and cancel go to the dialog's handlers.
 */
package presenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import cashier.view.CashierListView
import cashier.view.CashierView
import com.didi.global.fintech.cashier.pix.R
import com.didi.global.fintech.cashier.pix.contract.GlobalCashierPixState
import com.didi.global.fintech.cashier.pix.contract.IGlobalCashierPixView

class PixPresenter(
    private val context: Context,
    private val code: String,
    private val onPaid: () -> Unit,
    private val onCancel: () -> Unit
) : CashierListView<CashierView> {

    private var pixView: IGlobalCashierPixView? = null

    fun attach(view: IGlobalCashierPixView) {
        pixView = view
        view.setPresenter(this)
        view.updatePixCode(code)
        view.setOnConfirmClickListener { copyCode() }
        view.setOnPaidClickListener { onPaid() }
        view.setOnCancelClickListener { onCancel() }
        view.updateState(GlobalCashierPixState.Normal)
    }

    /** A CashierView whose Android view is a Pix code view is attached as that view. */
    override fun attachView(view: CashierView?) {
        (view?.getView() as? IGlobalCashierPixView)?.let(::attach)
    }

    override fun detachView() {
        pixView = null
    }

    override fun release() {
        detachView()
    }

    /** An empty code or a refused clipboard copies nothing and leaves the view as it is. */
    fun copyCode() {
        if (code.isEmpty()) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        try {
            clipboard.setPrimaryClip(ClipData.newPlainText("pix_code", code))
        } catch (e: SecurityException) {
            return
        }
        Toast.makeText(context, R.string.GRider_payment_Copy_successfully_Lycd, Toast.LENGTH_SHORT).show()
        pixView?.updateState(GlobalCashierPixState.Timeout)
    }
}
