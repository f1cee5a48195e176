/*
 * The Cybersource 3DS method. Each handleModel puts the model's session and channel into the
 * config and runs them through the common EMV 3DS2 flow that ThreeDSFactory hands out (server
 * init, authentication, challenge when asked, verify), then passes its one outcome to the
 * registered listener as a Cybs result. Outcomes arriving after unregisterListener are dropped.
 */
package global.didi.pay.threeds.method.cybs

import androidx.fragment.app.FragmentActivity
import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.config.Common3DSConfig
import global.didi.pay.threeds.contract.ICybs3DS
import global.didi.pay.threeds.method.common.CThreeDSResult
import global.didi.pay.threeds.method.common.ICommon3DS
import global.didi.pay.threeds.method.common.ICommonThreeDSCallback
import global.didi.pay.threeds.model.Common3DSModel
import global.didi.pay.threeds.model.Cybs3DSModel
import global.didi.pay.threeds.network.model.ThreedsError

class Cybs3DS(private val config: Common3DSConfig, private val activity: FragmentActivity) : ICybs3DS {

    private var listener: ICybs3DSListener? = null

    private var common3DS: ICommon3DS? = null

    private val callback = object : ICommonThreeDSCallback {
        override fun onResult(result: CThreeDSResult) {
            val l = listener ?: return
            val error = result.failOrCancelData ?: ThreedsError.UNKNOWN_ERROR
            val data = result.successData
            when {
                result.isSuccess && data != null -> l.onSuccess(data)
                result.isSuccess || result.isFail -> l.onFailure(error, ThreeDSFactory.ThreeDSModel.Cybs)
                else -> l.onCancel(error, ThreeDSFactory.ThreeDSModel.Cybs)
            }
        }
    }

    override fun registerListener(listener: ICybs3DSListener) {
        this.listener = listener
    }

    override fun unregisterListener() {
        listener = null
        common3DS?.onDestroy()
        common3DS = null
    }

    override fun handleModel(model: Cybs3DSModel) {
        config.sessionId = model.sessionId
        config.channelNameOf3ds = model.channelNameOf3ds
        common3DS?.onDestroy()
        common3DS = ThreeDSFactory.getCommon3DS(config, activity, callback)
        common3DS?.startup(Common3DSModel().apply {
            sessionId = model.sessionId
            channelNameOf3ds = model.channelNameOf3ds
        })
    }
}
