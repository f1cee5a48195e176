/*
 * Request model that adds nullable session and auth ids to ThreedsBaseRequest.
 */
package global.didi.pay.threeds.network.model

class ThreedsVerify(
    var sessionId: String? = null,
    var authId: String? = null
) : ThreedsBaseRequest()
