/*
 * Receives the CThreeDSResult reported when a 3DS flow ends.
 */
package global.didi.pay.threeds.method.common

interface ICommonThreeDSCallback {
    fun onResult(result: CThreeDSResult)
}
