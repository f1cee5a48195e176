/*
 * Base of the 3DS request bodies (init, auth code, verify): the common parameters that
 * ThreeDSNetModel adds to every call, namely the device model, the millisecond timestamp and the
 * nonce taken from it.
 */
package global.didi.pay.threeds.network.model

import java.io.Serializable

open class ThreedsBaseRequest(
    var model: String? = null,
    var timestamp: String? = null,
    var nonce: String? = null
) : Serializable
