/*
 * Starts a 3DS flow by stamping the app version into the config and asking ThreeDSFactory for an
 * implementation bound to the callback.
 */
package global.didi.pay.threeds.method.common

import androidx.fragment.app.FragmentActivity

import com.didi.sdk.util.SystemUtil

import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.config.Common3DSConfig
import global.didi.pay.threeds.model.Common3DSModel

class Common3DSLauncher(private val callback: ICommonThreeDSCallback) {
    private var common3DS: ICommon3DS? = null

    fun startup(activity: FragmentActivity, config: Common3DSConfig) {
        config.appVersion = SystemUtil.getVersionName(activity)
        common3DS = ThreeDSFactory.getCommon3DS(config, activity, callback)
        // The model copies the session id and channel from the config; if the factory returns
        // null, nothing starts and the callback is never called.
        common3DS?.let {
            val model = Common3DSModel()
            model.sessionId = config.sessionId
            model.channelNameOf3ds = config.channelNameOf3ds
            it.startup(model)
        }
    }
}
