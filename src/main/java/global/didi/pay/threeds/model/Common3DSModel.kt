/*
 * What one common 3DS run starts from: the 3DS session id and the vendor channel name.
 */
package global.didi.pay.threeds.model

class Common3DSModel {
    var sessionId: String? = null
    var channelNameOf3ds: String? = null
}
