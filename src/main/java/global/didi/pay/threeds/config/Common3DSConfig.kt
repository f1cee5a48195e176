/*
 * Mutable settings for a generic 3DS run, adding channel, token, version and terminal fields to
 * Base3DSConfig.
 */
package global.didi.pay.threeds.config

class Common3DSConfig : Base3DSConfig() {
    // common 3ds config
    var channelNameOf3ds: String? = null
    var fromSoda: Boolean = false

    var token: String? = null

    var appVersion: String? = null
    var sdkVersion: String? = null

    var terminalId: String? = null
}
