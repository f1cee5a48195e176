/*
 * Callbacks for a multi-step verification. A start event carries ThreeDSData. It is followed by a
 * failure or by one of several cancel outcomes: CVV, Cybs with its 3DS model, or risk control.
 */
package cashier.view

import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel

import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.network.model.ThreedsError
import threeds.ThreeDSData

interface ThreeDsVerifyCallback {

    fun onMultiVerifyStart(threeDsData: ThreeDSData)

    fun onMultiVerifyFail(error: ThreedsErrorModel?, tip: String)

    fun onMultiVerifyCvvCancel(error: ThreedsError)

    fun onMultiVerifyCybsCancel(error: ThreedsError, threeDsModel: ThreeDSFactory.ThreeDSModel)

    fun onMultiVerifyRiskControlCancel(channelTitle: String)

    /**
     * Risk-control failure reports a numeric code and an optional message, whereas
     * onMultiVerifyFail takes an error model.
     */
    fun onMultiVerifyRiskControlFail(code: Int, msg: String?)
}
