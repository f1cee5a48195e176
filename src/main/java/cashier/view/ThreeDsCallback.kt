/*
 * Callbacks that carry a 3DS challenge through the screen: a model to show, a V2 result to submit,
 * then an error or a cancel outcome.
 */
package cashier.view

import com.didi.global.fintech.cashier.model.net.request.PrepayRequest
import com.didi.global.fintech.cashier.model.net.response.GlobalCashierAdyen3DSModel
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel

import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.network.model.ThreedsError

interface ThreeDsCallback {

    fun showThreeDsModel(threeDsModel: GlobalCashierAdyen3DSModel)

    /**
     * threedsType and threedsToken may be null, so implementations must handle their absence.
     */
    fun submitThreeDsV2(threeDsV2: PrepayRequest.ThreeDSV2, threedsType: String?, threedsToken: String?)

    /**
     * tip is non-null, so callers must supply display text even when error is null.
     */
    fun onThreeDsError(error: ThreedsErrorModel?, tip: String)

    fun onThreeDSCancel(error: ThreedsError, model: ThreeDSFactory.ThreeDSModel)

}
