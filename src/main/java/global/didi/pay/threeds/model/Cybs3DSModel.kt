/*
 * The session a Cybersource 3DS run verifies, and the 3DS channel the server named for it.
 */
package global.didi.pay.threeds.model

class Cybs3DSModel {
    @JvmField
    var sessionId: String? = null

    @JvmField
    var channelNameOf3ds: String? = null
}
