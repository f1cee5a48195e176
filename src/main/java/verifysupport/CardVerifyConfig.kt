/*
 * The server the card-verify (CN real-name) request goes to: the risk-control verify service, the
 * same one the risk-control verify page talks to (VerifyConfigs, setting rcv.server).
 */
package verifysupport

import verifyconfig.VerifyConfigs

object CardVerifyConfig {

    @JvmStatic
    fun baseUrl(): String = VerifyConfigs.usConfig()
}
