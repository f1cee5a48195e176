/*
 * Declares a StatefulView over PixConfirmView that also accepts possibly null PixBankData and a
 * text message to show.
 */
package cashier.presenter.contract

import app.cashier.callback2.PixConfirmView
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData
import cashier.view.StatefulView

interface PixBankView :StatefulView<PixConfirmView> {

    fun setBankInfo(data: PixBankData?)
    fun showMessage(message: String)
}
