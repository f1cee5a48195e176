/*
 * What a 3DS server call tells its caller: the payload of a successful answer, or the 3DS error.
 */
package global.didi.pay.threeds.network.callback

import global.didi.pay.threeds.network.model.ThreedsError

interface ThreedsNetCallback<T> {
    fun onSuccess(response: T)

    fun onFailure(error: ThreedsError)
}
