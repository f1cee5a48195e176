/*
 * Presenter contract for CVV payment: it submits the entered CVV with card, request, token and
 * product-line details. It also shows, errors or hides the drawer, or cancels.
 */
package cashier.cvv

import com.didi.global.fintech.cashier.base.common.model.CvvVerifyModel
import com.didi.global.fintech.cashier.core.contract.IGlobalCashierPayPresenter
import com.didi.global.fintech.cashier.model.net.response.CVVDrawerData

interface CvvPayPresenter : IGlobalCashierPayPresenter {
    fun submitCvv(
        model: CvvVerifyModel?,
        cvv: String?,
        cardType: String?,
        requestId: String?,
        token: String?,
        productLine: String?
    )

    fun showDrawer(drawerData: CVVDrawerData?)
    fun showError(message: String)
    fun hideDrawer()
    fun onCancel()
    fun showMessage(message: String?)
}
