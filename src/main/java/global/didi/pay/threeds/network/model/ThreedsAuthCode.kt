/*
 * Request body carrying the session and consumer session IDs, both optional.
 */
package global.didi.pay.threeds.network.model

class ThreedsAuthCode(
    var sessionId: String? = null,
    var consumerSessionId: String? = null
) : ThreedsBaseRequest()
