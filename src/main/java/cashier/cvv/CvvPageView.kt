/*
 * Page-level CVV view contract. It extends the base pay view with info display, button enabling
 * and loading dismissal, plus access to its header target, content view and bottom view.
 */
package cashier.cvv

import app.cashier.callback2.CvvBottomView
import app.cashier.callback2.CvvContentView
import app.cashier.callback2.HeaderViewBinderTarget
import com.didi.global.fintech.cashier.model.net.response.CVVInfoResponse
import cashier.view.PayBaseView

interface CvvPageView : PayBaseView {
    fun showInfo(info: CVVInfoResponse)

    fun setButtonEnabled(enabled: Boolean)

    fun hideLoading()

    fun getCallback(): HeaderViewBinderTarget?

    fun getContent(): CvvContentView?

    fun getModel(): CvvBottomView?
}
