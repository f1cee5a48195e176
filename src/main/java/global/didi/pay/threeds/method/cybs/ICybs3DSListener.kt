/*
 * Outcome of a Cybersource 3DS run: the verified data on success, or the error and the method
 * that produced it on failure or user cancel.
 */
package global.didi.pay.threeds.method.cybs

import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse
import global.didi.pay.threeds.network.model.ThreedsError

interface ICybs3DSListener {
    fun onSuccess(data: ThreedsCybsDataResponse)
    fun onFailure(error: ThreedsError, model: ThreeDSFactory.ThreeDSModel)
    fun onCancel(error: ThreedsError, model: ThreeDSFactory.ThreeDSModel)
}
