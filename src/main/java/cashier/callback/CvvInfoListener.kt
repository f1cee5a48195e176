/*
 * Callback that receives a non-null CVVInfoResponse, as one kind of CashierCallback.
 */
package cashier.callback

import com.didi.global.fintech.cashier.model.net.response.CVVInfoResponse

interface CvvInfoListener : CashierCallback {

    fun onCvvInfo(response: CVVInfoResponse)
}
