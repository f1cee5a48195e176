/*
 * Request model that adds a nullable session id to ThreedsBaseRequest.
 */
package global.didi.pay.threeds.network.model

class ThreedsInit(
    var sessionId: String? = null
) : ThreedsBaseRequest()
