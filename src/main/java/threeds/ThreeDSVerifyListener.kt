/*
 * Declares callbacks for a multi-step verification flow, covering its start, continuation, and the
 * failure or cancellation of each stage. Cybs events also pass the ThreeDSFactory.ThreeDSModel,
 * and risk-control failure gives an integer code with a nullable cause.
 */
package threeds

import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.network.model.ThreedsError

interface ThreeDSVerifyListener {
    fun onMultiVerifyCybsFail(
        error: ThreedsError,
        threeDSModel: ThreeDSFactory.ThreeDSModel
    )

    fun onMultiVerifyRiskControlCancel(cause: String)

    fun onMultiVerifyCybsCancel(
        error: ThreedsError,
        threeDSModel: ThreeDSFactory.ThreeDSModel
    )

    fun onMultiVerifyCvvCancel(error: ThreedsError)

    fun onMultiVerifyCybsStart()

    fun onMultiVerifyContinue()

    fun onMultiVerifyRiskControlFail(code: Int, cause: String?)
}
