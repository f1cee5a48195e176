/*
 * The channel part of a 3DS auth or verify request: the 3DS server transaction id and, for auth,
 * the SDK's authentication request parameters, under their EMV 3DS names.
 */
package global.didi.pay.threeds.network.req

class ChannelInfo {
    var threeDSServerTransID: String? = null
    var sdkTransactionID: String? = null
    var deviceData: String? = null
    var sdkEphemeralPublicKey: String? = null
    var sdkAppID: String? = null
    var sdkReferenceNumber: String? = null
}
