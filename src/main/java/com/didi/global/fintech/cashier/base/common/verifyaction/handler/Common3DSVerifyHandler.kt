/*
 * Routes a 3DS verification step by the content of the Result3DSModel. A Cybs route goes through a
 * Cybs3DSController, a channel accepted by ThreeDSVendor.isCommon3DS goes through a
 * Common3DSLauncher, and any other channel continues without a challenge. verify stores the
 * listener and the shared ThreeDSData in fields, so the two callback objects built with the
 * handler can report back; each call overwrites what an earlier call stored. Both challenge routes
 * need a non-null activity and signal onMultiVerifyCybsStart before launching, and onDestroy
 * releases the Cybs controller.
 */
package com.didi.global.fintech.cashier.base.common.verifyaction.handler

import androidx.fragment.app.FragmentActivity

import cybs.CybsRouteChecker
import logging2.AppLogger
import com.didi.global.fintech.cashier.base.common.model.Result3DSModel

import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.config.Common3DSConfig
import global.didi.pay.threeds.method.common.CThreeDSResult
import global.didi.pay.threeds.method.common.Common3DSLauncher
import global.didi.pay.threeds.method.common.ICommonThreeDSCallback
import global.didi.pay.threeds.method.cybs.ICybs3DSListener
import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse
import global.didi.pay.threeds.network.model.ThreedsError
import global.didi.pay.threeds.utils.ThreeDSVendor
import threeds.ThreeDSData
import threeds.ThreeDSVerifyListener

class Common3DSVerifyHandler(
    private val activity: FragmentActivity?,
    private val cybsConfig: Common3DSConfig,
    private val result3DSModel: Result3DSModel?
) : VerifyAction {

    /**
     * Kept in a field because the callback objects below are built at construction time; verify
     * must run before either route can deliver a result.
     */
    private var callback: ThreeDSVerifyListener? = null
    private var resultData: ThreeDSData? = null

    // cybs 3DS 处理
    private val cybsController = Cybs3DSController(object : ICybs3DSListener {
        // Cybs cancel and failure are always forwarded with the Cybs model, whatever model the
        // listener passes in.
        override fun onCancel(error: ThreedsError, model: ThreeDSFactory.ThreeDSModel) {
            callback?.onMultiVerifyCybsCancel(error, ThreeDSFactory.ThreeDSModel.Cybs)
        }

        override fun onFailure(error: ThreedsError, model: ThreeDSFactory.ThreeDSModel) {
            callback?.onMultiVerifyCybsFail(error, ThreeDSFactory.ThreeDSModel.Cybs)
        }

        override fun onSuccess(data: ThreedsCybsDataResponse) {
            resultData?.cybsResponse = data
            callback?.onMultiVerifyContinue()
        }
    })

    /**
     * A Common 3DS result arrives as one CThreeDSResult: success stores successData as the Cybs
     * response, and fail or cancel forwards failOrCancelData with the result's own threeDsType.
     */
    private val launcher = Common3DSLauncher(object : ICommonThreeDSCallback {
        override fun onResult(result: CThreeDSResult) {
            if (result.isSuccess) {
                resultData?.cybsResponse = result.successData
                callback?.onMultiVerifyContinue()
            } else if (result.isFail) {
                // A fail or cancel without error data returns early, so the listener gets no call
                // for that result.
                val error = result.failOrCancelData ?: return
                callback?.onMultiVerifyCybsFail(error, result.threeDsType)
            } else {
                val error = result.failOrCancelData ?: return
                callback?.onMultiVerifyCybsCancel(error, result.threeDsType)
            }
        }
    })

    override fun verify(resultData: ThreeDSData, callback: ThreeDSVerifyListener) {
        this.callback = callback
        this.resultData = resultData
        // Without a 3DS model no challenge is needed, so the step continues at once.
        if (result3DSModel == null) {
            callback?.onMultiVerifyContinue()
            return
        }
        // The Cybs check runs first, so a model that matches both checks takes the Cybs path.
        if (CybsRouteChecker.isCybsRoute(result3DSModel)) {
            // cybs 的路由
            AppLogger.logInfo("MultiVerifyActionHandler hit cybs")
            // Without an activity nothing can be shown, so a user cancel tagged with the Cybs
            // model is reported instead of starting.
            if (activity == null) {
                this.callback?.onMultiVerifyCybsCancel(
                    ThreedsError.THREE_DS_USER_CANCEL,
                    ThreeDSFactory.ThreeDSModel.Cybs
                )
                return
            }
            this.callback?.onMultiVerifyCybsStart()
            // The controller reuses one Cybs instance across calls and creates it on first use.
            cybsController.handle(
                activity,
                cybsConfig,
                result3DSModel.sessionId,
                result3DSModel.channelNameOf3ds
            )
        } else if (ThreeDSVendor.isCommon3DS(result3DSModel.channelNameOf3ds)) {
            // Common 3DS 的路由
            AppLogger.logInfo("MultiVerifyActionHandler hit ${result3DSModel.channelNameOf3ds}")
            // The same user-cancel report is used here, still tagged with the Cybs model rather
            // than the channel's type.
            if (activity == null) {
                this.callback?.onMultiVerifyCybsCancel(
                    ThreedsError.THREE_DS_USER_CANCEL,
                    ThreeDSFactory.ThreeDSModel.Cybs
                )
                return
            }
            this.callback?.onMultiVerifyCybsStart()
            // Unlike the Cybs path, the launcher receives only the activity and config; the
            // session id and channel are not passed.
            launcher.startup(activity, cybsConfig)
        } else {
            // adyen 路由不处理，直接继续
            AppLogger.logInfo("MultiVerifyActionHandler hit adyen")
            this.callback?.onMultiVerifyContinue()
        }
    }

    /**
     * The empty type is not read by this handler's own callbacks, which report cancels through the
     * Cybs-specific methods.
     */
    override fun getType(): String {
        return ""
    }

    /**
     * Only the Cybs controller is released; nothing here tears down the launcher.
     */
    override fun onDestroy() {
        cybsController.release()
    }

}
