/*
 * Names the 3DS method that produced a result or error (ThreeDSModel); NULL where no method ran,
 * as for a CVV cancel. The method getters (getCommon3DS, getCybs3DS, getAdyen3DS) come with the
 * methods they build.
 */
package global.didi.pay.threeds

object ThreeDSFactory {
    enum class ThreeDSModel {
        Adyen, Cybs, MASTERCARD, NULL
    }
}
