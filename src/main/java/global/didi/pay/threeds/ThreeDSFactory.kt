/*
 * Names the 3DS method that produced a result or error (ThreeDSModel); NULL where no method ran,
 * as for a CVV cancel. Hands out the 3DS methods: the common (EMV 3DS2) method bound to a
 * callback, and the Cybersource method that reports to a registered listener.
 * The common method is MasterCard3DS, which stays in src/pending: it creates the vendor 3DS SDK's
 * UsdkThreeDS2ServiceImpl, which needs the SDK's own internals that no file holds (its JOSE layer,
 * device attributes, messages, challenge screens), and its network layer names no RPC service.
 * Until then getCommon3DS hands out Unavailable3DS, which ends every run at once with an SDK error.
 */
package global.didi.pay.threeds

import androidx.fragment.app.FragmentActivity
import global.didi.pay.threeds.config.Common3DSConfig
import global.didi.pay.threeds.contract.ICybs3DS
import global.didi.pay.threeds.method.common.ICommon3DS
import global.didi.pay.threeds.method.common.ICommonThreeDSCallback
import global.didi.pay.threeds.method.cybs.Cybs3DS
import global.didi.pay.threeds.method.common.CThreeDSResult
import global.didi.pay.threeds.model.Common3DSModel
import global.didi.pay.threeds.network.model.ThreedsError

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
        return Unavailable3DS(callback)
    }

    @JvmStatic
    fun getCybs3DS(config: Common3DSConfig, activity: FragmentActivity): ICybs3DS {
        return Cybs3DS(config, activity)
    }

    /**
     * Stands in for the common 3DS method while its device SDK is missing: each startup reports a
     * MASTERCARD failure with the SDK error, so callers end their flow instead of waiting.
     */
    private class Unavailable3DS(private val callback: ICommonThreeDSCallback) : ICommon3DS {
        override fun startup(model: Common3DSModel) {
            callback.onResult(CThreeDSResult.newFailResult(ThreeDSModel.MASTERCARD, ThreedsError.SDK_ERROR))
        }

        override fun onDestroy() {
        }
    }
}
