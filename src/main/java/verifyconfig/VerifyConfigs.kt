/*
 * The risk-control verify server of each region, the base URL RCVVerifyClient builds its API on:
 * mxConfig for the Mexican service, usConfig for the other one. The setting rcv.server (a system
 * property, read on each call) points both at another host.
 */
package verifyconfig

object VerifyConfigs {

    @JvmStatic
    fun mxConfig(): String = System.getProperty("rcv.server") ?: "https://risk-mx.example"

    @JvmStatic
    fun usConfig(): String = System.getProperty("rcv.server") ?: "https://risk-us.example"
}
