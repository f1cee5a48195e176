/*
 * Takes a cashier action that needs 3DS v2 verification and sends it either to a common 3DS
 * launcher or to a card verifier, chosen by the channel in the action data. handle stores the
 * lifecycle owner, params and action, and the shared notify methods read them when either path
 * reports back. Both paths end in success, error or cancel, and each outcome reaches the owner
 * only if it implements ThreeDsCallback. onDestroy clears the action and releases the verifier.
 */
package com.didi.global.fintech.cashier.threeds.spi

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import cashier.handlers.ThreeDsV2Handler
import cashier.track.CashierTracker
import cashier.track.CashierTracker2
import cashier.view.ThreeDsCallback
import com.didi.global.fintech.cashier.core.action.verify.ThreedsMapper
import com.didi.global.fintech.cashier.lib.ui.theme.ThemeEnum
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.request.PrepayRequest
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.global.fintech.cashier.user.model.CashierPayScene
import com.didi.sdk.util.SystemUtil
import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.config.Common3DSConfig
import global.didi.pay.threeds.config.ThreeDSScene
import global.didi.pay.threeds.method.common.CThreeDSResult
import global.didi.pay.threeds.method.common.Common3DSLauncher
import global.didi.pay.threeds.method.common.ICommonThreeDSCallback
import global.didi.pay.threeds.network.model.ThreedsError
import global.didi.pay.threeds.utils.ThreeDSUtils
import global.didi.pay.threeds.utils.ThreeDSVendor
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "cashier")
class CashierThreeDSHandler : ThreeDsV2Handler {
    /**
     * Sends card verifier outcomes into the shared notify methods; the error tag is dropped.
     */
    private val cardVerifier = CardVerifier(object : CardVerifier.VerifierCallback {
        override fun onError(threedsErrorModel: ThreedsErrorModel?, tag: String) {
            notifyError(threedsErrorModel)
        }

        override fun onSuccess(threeDSV2: PrepayRequest.ThreeDSV2, tag: String?) {
            notifySuccess(threeDSV2, tag)
        }

        override fun onThreeDSCancel(error: ThreedsError, threeDsType: ThreeDSFactory.ThreeDSModel) {
            notifyThreeDSCancel(error, threeDsType)
        }

    })

    /**
     * Success and fail results are converted by ThreedsMapper, and any other result is treated as
     * a cancel.
     */
    private val common3DSLauncher: Common3DSLauncher = Common3DSLauncher(object : ICommonThreeDSCallback {
        override fun onResult(result: CThreeDSResult) {
            if (result.isSuccess) {
                notifySuccess(ThreedsMapper.toThreeDSV2(result.successData), null)
            } else if (result.isFail) {
                notifyError(ThreedsMapper.toErrorModel(result.failOrCancelData))
            } else {
                // A cancel with no failure data returns early, so neither the owner nor the
                // tracker hears of it.
                notifyThreeDSCancel(result.failOrCancelData ?: return, result.threeDsType)
            }
        }
    })

    /**
     * Replaced on every handle call, so results go to the owner from the latest call.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    private var cashierParam: CashierParam? = null

    private var cashierAction: CashierAction? = null

    private var extraData: String? = null

    private fun notifyThreeDSCancel(error: ThreedsError, threeDsType: ThreeDSFactory.ThreeDSModel) {
        (lifecycleOwner as? ThreeDsCallback)?.onThreeDSCancel(error, threeDsType)
        cashierAction?.let {
            it.action?.run {
                CashierTracker2.reportActionCancel(this)
            }
        }
    }

    private fun notifyError(error: ThreedsErrorModel?) {
        (lifecycleOwner as? ThreeDsCallback)?.onThreeDsError(error, "")
        cashierAction?.let {
            it.action?.run {
                CashierTracker2.reportActionEntered(this, cashierParam?.appId)
            }
        }

    }

    /**
     * Passes the Google Pay token from the stored action's data, or null when no action is stored.
     */
    private fun notifySuccess(threeDSV2: PrepayRequest.ThreeDSV2, tag: String?) {
        (lifecycleOwner as? ThreeDsCallback)?.submitThreeDsV2(threeDSV2, tag, cashierAction?.actionData?.googlePayToken)
    }


    override fun handle(
            lifecycleOwner: LifecycleOwner,
            cashierAction: CashierAction?,
            cashierParam: CashierParam?,
            extra: String?
    ): Boolean {
        extraData = extra
        this.lifecycleOwner = lifecycleOwner
        this.cashierParam = cashierParam
        // A null action fails both comparisons and reaches the else branch, then returns false at
        // the actionData check. A null sessionId also passes this check, because the comparison
        // yields null rather than true.
        return if (cashierAction?.threeDSV2() == false || cashierAction?.actionData?.sessionId?.isEmpty() == true) {
            false
        } else {
            // The action is stored before the activity check, so a false result below still leaves
            // it set for later notifications.
            this.cashierAction = cashierAction
            // A Fragment with no attached activity gives null here, and the call returns false.
            val activity: FragmentActivity? = if (lifecycleOwner is FragmentActivity) {
                lifecycleOwner
            } else {
                (lifecycleOwner as? Fragment)?.activity
            }
            activity ?: return false

            val actionData = cashierAction?.actionData ?: return false
            // Common 3DS channels get a config built from facade and tracker state. Any other
            // channel goes through the card verifier.
            if (ThreeDSVendor.isCommon3DS(actionData.channelNameOf3ds)) {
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
                config.sessionId = actionData.sessionId
                config.channelNameOf3ds = actionData.channelNameOf3ds
                common3DSLauncher.startup(activity, config)
            } else {
                // The verifier is bound to this call's owner, params, extra and CVV card info
                // before verification starts.
                cardVerifier.bind(lifecycleOwner, cashierParam, extra, actionData.cvvCardInfo)
                cardVerifier.verify(activity, actionData.sessionId, actionData.channelNameOf3ds)
            }
            true
        }
    }

    /**
     * Clears the action, so later notifications skip tracking and pass a null token. The
     * lifecycleOwner and params stay set.
     */
    override fun onDestroy() {
        cashierAction = null
        cardVerifier.release()
    }
}
