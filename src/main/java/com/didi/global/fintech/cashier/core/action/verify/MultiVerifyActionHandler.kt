/*
 * Turns the verify items listed in a cashier action into an ordered chain of verification steps
 * (3DS, ATO domain, CVV, UnionPay) and runs them one at a time. handle stores its inputs, builds
 * one VerifyAction per known item in list order, then starts the first step with a shared
 * ThreeDSData and a single listener. Each step calls onMultiVerifyContinue to start the next one.
 * When no steps remain, success is tracked and the data goes to the lifecycle owner, if that owner
 * implements ThreeDsVerifyCallback. Any failure or cancel stops the chain, is tracked against the
 * action, and is forwarded to the same callback; onDestroy drops the action and destroys every
 * step.
 */
package com.didi.global.fintech.cashier.core.action.verify

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cashier.handlers.VerifyHandler
import cashier.track.CashierTracker
import cashier.track.CashierTracker2
import cashier.view.ThreeDsVerifyCallback
import com.didi.global.fintech.cashier.base.common.verifyaction.handler.AtoDomainVerifyHandler
import com.didi.global.fintech.cashier.base.common.verifyaction.handler.Common3DSVerifyHandler
import com.didi.global.fintech.cashier.base.common.verifyaction.handler.CvvVerifyHandler
import com.didi.global.fintech.cashier.base.common.verifyaction.handler.UnionPayVerifyHandler
import com.didi.global.fintech.cashier.base.common.verifyaction.handler.VerifyAction
import com.didi.global.fintech.cashier.lib.ui.theme.ThemeEnum
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.global.fintech.cashier.user.model.CashierPayScene
import com.didi.sdk.util.SystemUtil
import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.config.Common3DSConfig
import global.didi.pay.threeds.config.ThreeDSScene
import global.didi.pay.threeds.network.model.ThreedsError
import global.didi.pay.threeds.utils.ThreeDSUtils
import serviceannotation.ServiceAlias
import logging2.AppLogger
import threeds.ThreeDSData
import threeds.ThreeDSVerifyListener

/**
 * 多种验证方式聚合
 */
@ServiceAlias(alias = "cashier_verify")
class MultiVerifyActionHandler : VerifyHandler {

    private var lifecycleOwner: LifecycleOwner? = null
    private var cashierAction: CashierAction? = null
    private var cashierParam: CashierParam? = null
    private var verifyScene: String? = null
    /**
     * This is set only when the lifecycle owner implements ThreeDsVerifyCallback. When it is null,
     * outcomes are still tracked and logged but nobody receives them.
     */
    private var listener: ThreeDsVerifyCallback? = null
    /**
     * The chain's steps, in the same order as the action's verifyItems. It is walked lazily by the
     * iterator in handle and destroyed step by step in onDestroy.
     */
    private val verifyHandlers = mutableListOf<VerifyAction>()

    override fun handle(
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        cashierAction: CashierAction?,
        cashierParam: CashierParam?,
        verifyScene: String?
    ): Boolean {
        AppLogger.logInfo("MultiVerifyActionHandler start")
        // The list is cleared first so that a repeated handle call runs only the current action's
        // steps.
        verifyHandlers.clear()
        this.lifecycleOwner = lifecycleOwner
        this.cashierAction = cashierAction
        this.cashierParam = cashierParam
        this.verifyScene = verifyScene
        listener = lifecycleOwner as? ThreeDsVerifyCallback
        // Returning false means the action was not handled: there is no action, no actionData, or
        // verifyItems is null.
        if (cashierAction == null) return false
        val verifyItems = cashierAction.actionData?.verifyItems ?: return false
        // The handler also declines when the action's verify() check is false or the item list is
        // empty.
        if (!cashierAction.verify() || verifyItems.isEmpty()) {
            AppLogger.logInfo("MultiVerifyActionHandler verifyItem is empty")
            return false
        }
        // This accepts either an Activity owner or a Fragment owner. It is null for any other
        // owner or for a detached fragment, and is passed to the handlers unchanged.
        val activity = lifecycleOwner as? FragmentActivity ?: (lifecycleOwner as? Fragment)?.activity
        // Unknown item strings are skipped without notice. Steps run in list order, so
        // ["cvv","result3Ds"] runs the CVV check before 3DS.
        verifyItems.forEach { verifyItem ->
            when (verifyItem) {
                "result3Ds" -> {
                    // The 3DS config combines the facade's init config, the tracker's order ids,
                    // and the sessionId and channel taken from result3DS.
                    val config = Common3DSConfig().apply {
                        scene = ThreeDSScene.Trade
                        uid = CashierFacade.getInstance().initConfig.getUid()
                        orderId = CashierTracker.getOrderId()
                        outTradeId = CashierTracker.getOutTradeId()
                        // This is true only for the SODA pay scene; every other scene, including a
                        // null param, gives false.
                        fromSoda = cashierParam?.payScene == CashierPayScene.SODA
                        theme = ThemeEnum.fromType(CashierFacade.getInstance().theme.type)
                        appVersion = SystemUtil.getVersionName(activity)
                        token = CashierFacade.getInstance().initConfig.getToken()
                        terminalId = CashierFacade.getInstance().initConfig.getTerminalId()
                        sdkVersion =
                            ThreeDSUtils.getSdkVersion(CashierFacade.getInstance().application)
                        sessionId = cashierAction.actionData?.result3DS?.sessionId
                        channelNameOf3ds =
                            cashierAction.actionData?.result3DS?.channelNameOf3ds
                    }
                    verifyHandlers.add(
                        Common3DSVerifyHandler(
                            activity,
                            config,
                            cashierAction.actionData?.result3DS
                        )
                    )
                }
                "atoDomain" -> {
                    // The map carries tracking identifiers for the ATO step; from_source is always
                    // 1 here.
                    verifyHandlers.add(
                        AtoDomainVerifyHandler(
                            cashierAction.actionData?.atoDomain,
                            mapOf(
                                "order_id" to CashierTracker.getOrderId(),
                                "out_trade_id" to CashierTracker.getOutTradeId(),
                                "pub_uid" to CashierFacade.getInstance().initConfig.getUid(),
                                "from_source" to 1
                            )
                        )
                    )
                }
                "cvv" -> {
                    verifyHandlers.add(
                        CvvVerifyHandler(
                            activity,
                            cashierAction.actionData?.cvvVerifyModel,
                            cashierParam?.cvvParams,
                            sessionId = cashierAction.actionData?.sessionId
                        )
                    )
                }
                "unionpayVerify" -> {
                    verifyHandlers.add(
                        UnionPayVerifyHandler(
                            activity,
                            cashierAction.actionData?.unionPayVerify,
                            cashierAction.actionData?.sessionId,
                            mapOf(
                                "order_id" to CashierTracker.getOrderId(),
                                "out_trade_id" to CashierTracker.getOutTradeId(),
                                "pub_uid" to CashierFacade.getInstance().initConfig.getUid(),
                                "resource_page" to if (cashierParam?.payScene == CashierPayScene.SODA) "food" else "ride",
                                "from_source" to 1
                            )
                        )
                    )
                }
            }
        }
        // A single instance is passed to every step and to the final success callback, with the
        // Google Pay token attached before the chain starts.
        val threeDSData =
            ThreeDSData(
                cashierAction.actionData?.sessionId,
                cashierAction.actionData?.result3DS
            )
        threeDSData.googlePayToken = cashierAction.actionData?.googlePayToken
        // apply makes hasNext and next inside the listener act on this same iterator, so the
        // iterator's position is the only record of how far the chain has got.
        verifyHandlers.iterator().apply {
            if (hasNext()) {
                // runs the verify items one after another; each one continues with the next
                val callback = object : ThreeDSVerifyListener {
                    // Each step calls this when it passes, handing the next step the same data and
                    // this same listener. With two steps: the first is started below, its continue
                    // starts the second, and the second's continue finds nothing left and reports
                    // success.
                    override fun onMultiVerifyContinue() {
                        if (hasNext()) {
                            val verifyAction = next()
                            AppLogger.logInfo("MultiVerifyActionHandler start ${verifyAction.getType()} verifyItem")
                            verifyAction.verify(threeDSData, this)
                        } else {
                            // Success is tracked only while cashierAction is still set, but the
                            // callback is notified either way.
                            this@MultiVerifyActionHandler.cashierAction?.action?.let { CashierTracker2.reportActionSuccess(it) }
                            AppLogger.logInfo("MultiVerifyActionHandler onMultiVerifySuccess")
                            listener?.onMultiVerifyStart(threeDSData)
                        }
                    }

                    // Nothing is done when the Cybs flow starts.
                    override fun onMultiVerifyCybsStart() {
                    }

                    // The chain stops here because next() is never called. The SDK error is mapped
                    // through ThreedsMapper and tagged "three_ds_v2" for the callback.
                    override fun onMultiVerifyCybsFail(
                        error: ThreedsError,
                        model: ThreeDSFactory.ThreeDSModel
                    ) {
                        this@MultiVerifyActionHandler.cashierAction?.action?.let {
                            CashierTracker2.reportActionFail(
                                it,
                                error.errCode
                            )
                        }
                        AppLogger.logInfo("MultiVerifyActionHandler onMultiVerifyCybsFail")
                        listener?.onMultiVerifyFail(
                            ThreedsMapper.toErrorModel(error),
                            "three_ds_v2"
                        )
                    }

                    // Unlike the failure path, the cancel passes the raw error and model to the
                    // callback without mapping them.
                    override fun onMultiVerifyCybsCancel(
                        error: ThreedsError,
                        model: ThreeDSFactory.ThreeDSModel
                    ) {
                        this@MultiVerifyActionHandler.cashierAction?.action?.let {
                            CashierTracker2.reportActionCancel(
                                it,
                                error.errCode
                            )
                        }
                        AppLogger.logInfo("MultiVerifyActionHandler onMultiVerifyCybsCancel")
                        listener?.onMultiVerifyCybsCancel(error, model)
                    }

                    override fun onMultiVerifyCvvCancel(error: ThreedsError) {
                        this@MultiVerifyActionHandler.cashierAction?.action?.let {
                            CashierTracker2.reportActionCancel(
                                it,
                                error.errCode
                            )
                        }
                        AppLogger.logInfo("MultiVerifyActionHandler onMultiVerifyCvvCancel")
                        listener?.onMultiVerifyCvvCancel(error)
                    }

                    // There is no error object on this path, so a fixed "RiskControlCancel" code
                    // is tracked instead.
                    override fun onMultiVerifyRiskControlCancel(cancelType: String) {
                        this@MultiVerifyActionHandler.cashierAction?.action?.let {
                            CashierTracker2.reportActionCancel(
                                it,
                                "RiskControlCancel"
                            )
                        }
                        AppLogger.logInfo("MultiVerifyActionHandler onMultiVerifyRiskControlCancel")
                        listener?.onMultiVerifyRiskControlCancel(cancelType)
                    }

                    // The failure type is embedded in the tracked code; for example, failType 2 is
                    // tracked as "RiskControlFail 2".
                    override fun onMultiVerifyRiskControlFail(failType: Int, msg: String?) {
                        this@MultiVerifyActionHandler.cashierAction?.action?.let {
                            CashierTracker2.reportActionFail(
                                it,
                                "RiskControlFail $failType"
                            )
                        }
                        AppLogger.logInfo("MultiVerifyActionHandler onMultiVerifyRiskControlFail")
                        listener?.onMultiVerifyRiskControlFail(failType, msg)
                    }
                }
                // Only the first step is started here; every later step is started from
                // onMultiVerifyContinue.
                val verifyAction = next()
                AppLogger.logInfo("MultiVerifyActionHandler start ${verifyAction.getType()} verifyItem")
                verifyAction.verify(threeDSData, callback)
            } else {
                // This is reached when every item was unknown, so no step could be built.
                AppLogger.logInfo("MultiVerifyActionHandler verifyItem is empty")
                return false
            }
        }
        // true means the chain has started, not that verification passed. The outcome arrives
        // later through the listener.
        return true
    }

    override fun onDestroy() {
        AppLogger.logInfo("MultiVerifyActionHandler onDestroy")
        // Once the action is nulled, later listener calls skip tracking but still forward to the
        // callback; the step list is not cleared here.
        cashierAction = null
        // Each step is destroyed so it can release whatever it holds.
        verifyHandlers.forEach {
            it.onDestroy()
        }
    }
}
