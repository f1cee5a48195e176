/*
 * Names the 3DS method that produced a result or error (ThreeDSModel); NULL where no method ran,
 * as for a CVV cancel. Hands out the 3DS methods: the common (EMV 3DS2) method bound to a
 * callback, and the Cybersource and Adyen methods that report to a registered listener.
 * The common method is MasterCard3DS, over the vendor 3DS SDK's UsdkThreeDS2ServiceImpl.
 */
package global.didi.pay.threeds

import androidx.fragment.app.FragmentActivity
import global.didi.pay.threeds.config.Base3DSConfig
import global.didi.pay.threeds.config.Common3DSConfig
import global.didi.pay.threeds.contract.IAdyen3DS
import global.didi.pay.threeds.contract.ICybs3DS
import global.didi.pay.threeds.method.common.ICommon3DS
import global.didi.pay.threeds.method.adyen.Adyen3DS
import global.didi.pay.threeds.method.common.ICommonThreeDSCallback
import global.didi.pay.threeds.method.cybs.Cybs3DS
import global.didi.pay.threeds.method.mastercard.MasterCard3DS

object ThreeDSFactory {
    enum class ThreeDSModel {
        Adyen, Cybs, MASTERCARD, NULL
    }

    @JvmStatic
    fun getCommon3DS(
        config: Common3DSConfig,
        activity: FragmentActivity,
        callback: ICommonThreeDSCallback
    ): ICommon3DS? {
        return MasterCard3DS(config, activity, callback)
    }

    @JvmStatic
    fun getCybs3DS(config: Common3DSConfig, activity: FragmentActivity): ICybs3DS {
        return Cybs3DS(config, activity)
    }

    @JvmStatic
    fun getAdyen3DS(config: Base3DSConfig, activity: FragmentActivity): IAdyen3DS {
        return Adyen3DS(config, activity)
    }
}
