/*
 * Content part of the CVV page (the CVV input area): it shows the card and the CVV guide of the
 * CVV info and tells each change of the typed CVV.
 */
package app.cashier.callback2

import com.didi.global.fintech.cashier.model.net.response.CVVInfoResponse

interface CvvContentView : BaseCashierCallback {

    fun bindCvvInfo(info: CVVInfoResponse, onCvvChanged: (String) -> Unit)
}
