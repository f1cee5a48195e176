/*
 * Presenter of the cashier's CVV page (GlobalCashierCVVActivity). submitCvv takes the card and the
 * trade the page was opened with and asks the payment server for the CVV info
 * (v1/cashier/getCvvInfo); the answer fills the page (the drawer view, or the header, content and
 * pay button of the info view), a failure shows the page's network-error panel, whose retry
 * (hideDrawer) asks again. The confirmed CVV (showError, as the views name their confirm) ends the
 * page with RESULT_OK and the CVV as a CvvNotifyEvent, so the verify chain that opened the page
 * goes on; back, the close icon (showMessage) and onCancel end it cancelled, which the chain takes
 * as the user's cancel. showDrawer opens the CVV help drawer.
 */
package cvvpresenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cashier.callback.CvvInfoListener
import cashier.cvv.CvvPageView
import cashier.cvv.CvvPayPresenter
import com.didi.global.fintech.cashier.base.common.model.CvvVerifyModel
import com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter.API
import com.didi.global.fintech.cashier.core.presenter.GlobalCashierPayPresenter
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.request.GetCVVInfoRequest
import com.didi.global.fintech.cashier.model.net.response.CVVDrawerData
import com.didi.global.fintech.cashier.model.net.response.CVVInfoResponse
import com.didi.global.fintech.cashier.threeds.dialog.GlobalCashierCVVDrawer
import com.didi.global.fintech.cashier.threeds.event.CvvNotifyEvent

class CvvPresenterImpl(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    sessionId: String?
) : GlobalCashierPayPresenter(context, lifecycleOwner, viewModelStoreOwner, sessionId), CvvPayPresenter, CvvInfoListener {

    companion object {
        /** The result extra the confirmed CVV goes back in (a CvvNotifyEvent). */
        const val EXTRA_CVV = "args_cvv_event"
        const val CVV_LENGTH = 3
    }

    private var request: GetCVVInfoRequest? = null

    private val page: CvvPageView?
        get() = getPageView() as? CvvPageView

    override fun onAttach() {
        registerListener(this, CvvInfoListener::class.java)
        page?.getCallback()?.bindHeader({ showMessage("header") }, null, false)
        page?.getModel()?.bindPayButton(false, null) {}
    }

    override fun submitCvv(
        model: CvvVerifyModel?,
        cvv: String?,
        cardType: String?,
        requestId: String?,
        token: String?,
        productLine: String?
    ) {
        // the page hands in the card, then its out trade, order, product, app and session ids
        request = GetCVVInfoRequest().apply {
            out_trade_id = cvv
            order_id = cardType
            product_id = requestId
            app_id = token
            session_id = productLine
            card_index = model?.extra_info?.card_index
        }
        loadCvvInfo()
    }

    private fun loadCvvInfo() {
        val request = request ?: return
        page?.setButtonEnabled(true)
        getCvvInfo(request)
    }

    override fun onCvvInfo(response: CVVInfoResponse) {
        val page = page ?: return
        page.setButtonEnabled(false)
        page.showInfo(response)
        page.getCallback()?.bindHeader({ showMessage("header") }, response.title, false)
        page.getContent()?.bindCvvInfo(response) { cvv ->
            page.getModel()?.bindPayButton(cvv.isNotBlank() && cvv.length == CVV_LENGTH, null) { showError(cvv) }
        }
    }

    override fun onRequestError(api: API, error: CashierError) {
        super.onRequestError(api, error)
        if (api == API.GET_CVV_INFO) {
            page?.setButtonEnabled(false)
            page?.hideLoading()
        }
    }

    /** The confirmed CVV: the page ends with it. */
    override fun showError(message: String) {
        val activity = context as? Activity ?: return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CVV, CvvNotifyEvent(message)))
        activity.finish()
    }

    /** Retry after a failed CVV-info request. */
    override fun hideDrawer() {
        loadCvvInfo()
    }

    override fun showDrawer(drawerData: CVVDrawerData?) {
        val activity = context as? FragmentActivity ?: return
        GlobalCashierCVVDrawer.create().apply { setDrawerData(drawerData) }
            .show(activity.supportFragmentManager, "cvv_drawer")
    }

    override fun showMessage(message: String?) {
        onCancel()
    }

    override fun onCancel() {
        val activity = context as? Activity ?: return
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

}
