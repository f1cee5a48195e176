/*
 * Runs the card 3DS verification of a cashier action whose channel is not a common 3DS one
 * (Cybersource). bind keeps the owner, params, extra and CVV card of the current call; verify
 * builds the Cybersource method once, from the cashier facade and tracker state, and sends it
 * each call's session and channel. Success reaches the callback as the prepay request's 3DS v2
 * block, failure as the cashier's error model, cancel as is. release unregisters and drops the
 * method, so the next verify builds it again.
 */
package com.didi.global.fintech.cashier.threeds.spi

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import cashier.track.CashierTracker
import com.didi.global.fintech.cashier.base.common.model.CVVCardInfo
import com.didi.global.fintech.cashier.core.action.verify.ThreedsMapper
import com.didi.global.fintech.cashier.lib.ui.theme.ThemeEnum
import com.didi.global.fintech.cashier.model.net.request.PrepayRequest
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.global.fintech.cashier.user.model.CashierPayScene
import com.didi.sdk.util.SystemUtil
import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.config.Common3DSConfig
import global.didi.pay.threeds.config.ThreeDSScene
import global.didi.pay.threeds.contract.ICybs3DS
import global.didi.pay.threeds.method.cybs.ICybs3DSListener
import global.didi.pay.threeds.model.Cybs3DSModel
import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse
import global.didi.pay.threeds.network.model.ThreedsError
import global.didi.pay.threeds.utils.ThreeDSUtils

class CardVerifier(private val callback: VerifierCallback) {

    interface VerifierCallback {
        fun onError(threedsErrorModel: ThreedsErrorModel?, tag: String)
        fun onSuccess(threeDSV2: PrepayRequest.ThreeDSV2, tag: String?)
        fun onThreeDSCancel(error: ThreedsError, threeDsType: ThreeDSFactory.ThreeDSModel)
    }

    private var lifecycleOwner: LifecycleOwner? = null
    private var cashierParam: CashierParam? = null
    private var extra: String? = null
    private var cvvCardInfo: CVVCardInfo? = null

    private var cybs3DS: ICybs3DS? = null

    private val listener = object : ICybs3DSListener {
        override fun onSuccess(data: ThreedsCybsDataResponse) {
            callback.onSuccess(ThreedsMapper.toThreeDSV2(data), null)
        }

        override fun onFailure(error: ThreedsError, model: ThreeDSFactory.ThreeDSModel) {
            callback.onError(ThreedsMapper.toErrorModel(error), model.name)
        }

        override fun onCancel(error: ThreedsError, model: ThreeDSFactory.ThreeDSModel) {
            callback.onThreeDSCancel(error, model)
        }
    }

    fun bind(lifecycleOwner: LifecycleOwner, cashierParam: CashierParam?, extra: String?, cvvCardInfo: CVVCardInfo?) {
        this.lifecycleOwner = lifecycleOwner
        this.cashierParam = cashierParam
        this.extra = extra
        this.cvvCardInfo = cvvCardInfo
    }

    fun verify(activity: FragmentActivity, sessionId: String?, channelNameOf3ds: String?) {
        if (cybs3DS == null) {
            val config = Common3DSConfig()
            config.scene = ThreeDSScene.Trade
            config.uid = CashierFacade.instance.initConfig.getUid()
            config.orderId = CashierTracker.getOrderId()
            config.outTradeId = CashierTracker.getOutTradeId()
            config.fromSoda = cashierParam?.payScene == CashierPayScene.SODA
            config.theme = ThemeEnum.fromType(CashierFacade.instance.theme.type)
            config.appVersion = SystemUtil.getVersionName(activity)
            config.token = CashierFacade.instance.initConfig.getToken()
            config.terminalId = CashierFacade.instance.initConfig.getTerminalId()
            config.sdkVersion = ThreeDSUtils.getSdkVersion(CashierFacade.instance.application)
            cybs3DS = ThreeDSFactory.getCybs3DS(config, activity).also { it.registerListener(listener) }
        }
        cybs3DS?.handleModel(Cybs3DSModel().apply {
            this.sessionId = sessionId
            this.channelNameOf3ds = channelNameOf3ds
        })
    }

    fun release() {
        cybs3DS?.unregisterListener()
        cybs3DS = null
    }
}
