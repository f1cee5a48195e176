/*
 * Connects a Cybs 3DS flow to a caller-supplied listener. init stores the order id and theme. The
 * first startup builds the ICybs3DS from ThreeDSFactory, registers the private listener on it, and
 * every startup then sends that call's session id and channel name through handleModel. Success,
 * failure and cancel are passed on to cybs3DSWrapperListener. Call init before the first startup,
 * because its values are copied into the config only when the instance is created.
 */
package global.didi.pay.utils

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.cashier.lib.ui.theme.ThemeEnum
import com.didi.sdk.util.SystemUtil
import com.didi.unifiedPay.util.UniPayParamUtil
import com.didi.unifiedPay.util.UnipayAppUtil
import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.config.Common3DSConfig
import global.didi.pay.threeds.config.ThreeDSScene
import global.didi.pay.threeds.contract.ICybs3DS
import global.didi.pay.threeds.method.cybs.ICybs3DSListener
import global.didi.pay.threeds.model.Cybs3DSModel
import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse
import global.didi.pay.threeds.network.model.ThreedsError

class CybsDSLauncher(val cybs3DSWrapperListener: ICybs3DSWrapperListener) {

    /**
     * Read only when startup creates the 3DS instance, so a later init changes nothing until
     * onDestroy has cleared that instance.
     */
    private var mOrderId: String? = null
    private var mCybs3DS: ICybs3DS? = null
    private var mCybsResponseData: ThreedsCybsDataResponse? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var mTheme:ThemeEnum = ThemeEnum.THEME_99

    interface ICybs3DSWrapperListener {
        fun onCybsThreeDSSuccess(data: ThreedsCybsDataResponse?, sessionId: String? = null)
        fun onThreeDSFailed(error: ThreedsError?, model: ThreeDSFactory.ThreeDSModel)
        fun onThreeDSCancel(error: ThreedsError, model: ThreeDSFactory.ThreeDSModel)
    }

    /**
     * The success path in the internal listener calls this without a session id, so the wrapper
     * always receives null for it.
     */
    private fun onCybsThreeDSData(data: ThreedsCybsDataResponse?, sessionId: String? = null) {
        this.cybs3DSWrapperListener.onCybsThreeDSSuccess(data, sessionId)
    }

    private val originalCybs3DSListener = object : ICybs3DSListener {
        override fun onSuccess(data: ThreedsCybsDataResponse) {
            onCybsThreeDSData(data)
        }

        override fun onFailure(error: ThreedsError, model: ThreeDSFactory.ThreeDSModel) {
            RuntimeException().printStackTrace()
            Log.i("CybsDSLauncher", "onFailure: ${error.errDetail}");
            // Always reports ThreeDSFactory.ThreeDSModel.Cybs and ignores the model it received,
            // while onCancel passes its model through unchanged.
            cybs3DSWrapperListener.onThreeDSFailed(error, ThreeDSFactory.ThreeDSModel.Cybs)
        }

        override fun onCancel(error: ThreedsError, model: ThreeDSFactory.ThreeDSModel) {
            cybs3DSWrapperListener.onThreeDSCancel(error, model)
        }
    }

    fun init(lifecycleOwner: LifecycleOwner,mOrderId: String?, themeEnum: ThemeEnum) {
        this.lifecycleOwner = lifecycleOwner
        this.mOrderId = mOrderId
        this.mTheme = themeEnum
    }

    /**
     * The next startup rebuilds the instance from the values last set by init.
     */
    fun onDestroy() {
        mCybs3DS?.unregisterListener()
        mCybs3DS = null
    }

    fun startup(activity: FragmentActivity, sessionId: String?, channelNameOf3ds: String?) {
        // Config and registration happen once per instance, and repeated calls only send a new
        // model.
        if (mCybs3DS == null) {
            val common3DSConfig = Common3DSConfig()
            common3DSConfig.scene = ThreeDSScene.Trade
            common3DSConfig.uid = UniPayParamUtil.getUid(activity)
            common3DSConfig.orderId = this.mOrderId
            common3DSConfig.theme = this.mTheme
            common3DSConfig.needLoading = false

            common3DSConfig.appVersion = SystemUtil.getVersionName(activity)
            common3DSConfig.token = UniPayParamUtil.getToken(activity)
            common3DSConfig.terminalId = UniPayParamUtil.getTerminalId(activity).toString()
            common3DSConfig.sdkVersion = UnipayAppUtil.getMetaDataByKey(activity, "global.didi.pay.threeds.sdk.version")
            mCybs3DS = ThreeDSFactory.getCybs3DS(common3DSConfig, activity)

            mCybs3DS?.registerListener(originalCybs3DSListener)
        }
        // Runs on every call, including the first one, and either value may be null.
        mCybs3DS?.handleModel(Cybs3DSModel().apply {
            this.sessionId = sessionId
            this.channelNameOf3ds = channelNameOf3ds
        })
    }
}
