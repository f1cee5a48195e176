/*
 * Runs a UnionPay card verification step through ValmeRexConfig.verifyUnionPay and maps its
 * callback onto the ThreeDSVerifyListener. A missing activity, verification data or session id
 * skips the step by continuing. On success the returned order number becomes resultData.threedsId
 * before the flow continues, and a cancel reports a risk-control cancel tagged unionpayVerify.
 */
package com.didi.global.fintech.cashier.base.common.verifyaction.handler

import androidx.fragment.app.FragmentActivity

import com.didiglobal.pay.cardverify.cn.CardVerifyCallback
import com.didiglobal.pay.cardverify.net.UnionPayVerifyData
import com.didiglobal.pay.valmerex.ValmeRexConfig
import threeds.ThreeDSData
import threeds.ThreeDSVerifyListener

class UnionPayVerifyHandler(
    private val activity: FragmentActivity?,
    private val unionPayVerifyData: UnionPayVerifyData?,
    private val sessionId: String?,
    private val extraParams: Map<String, Any?>?
) : VerifyAction {

    override fun verify(resultData: ThreeDSData, callback: ThreeDSVerifyListener) {
        // An empty session id counts as missing, so the step is skipped rather than failed.
        if (activity == null || unionPayVerifyData == null || sessionId.isNullOrEmpty()) {
            callback.onMultiVerifyContinue()
        } else {
            ValmeRexConfig.verifyUnionPay(
                activity, unionPayVerifyData, sessionId, extraParams,
                UnionPayVerifyCallback(callback, this, resultData)
            )
        }
    }

    override fun getType(): String {
        return "unionpayVerify"
    }

    override fun onDestroy() {
        // DO Nothing
    }

    class UnionPayVerifyCallback(
        private val callback: ThreeDSVerifyListener,
        private val handler: UnionPayVerifyHandler,
        private val resultData: ThreeDSData
    ) : CardVerifyCallback {

        override fun onCancel() {
            callback.onMultiVerifyRiskControlCancel(handler.getType())
        }

        override fun onFailure(code: Int?, failedReason: String?, orderNo: String?) {
            // A null code becomes 0, and the order number, not failedReason, is passed as the
            // message argument.
            callback.onMultiVerifyRiskControlFail(code ?: 0, orderNo)
        }

        override fun onSuccess(orderNo: String?) {
            resultData.threedsId = orderNo
            callback.onMultiVerifyContinue()
        }
    }

}
