/*
 * Runs a ValmeRex verification step for an ato-domain response and maps its outcome onto the
 * ThreeDSVerifyListener of the multi-step verification flow. verify starts
 * ValmeRexConfig.startVerify only when both a response and a ValmeRexCertifier provider exist;
 * otherwise the step is skipped by continuing. The nested callback stores a returned url as
 * threedsId and continues on success, reports a risk-control cancel tagged with this handler's
 * type, or reports a risk-control failure.
 */
package com.didi.global.fintech.cashier.base.common.verifyaction.handler

import com.didiglobal.pay.valmerex.ValmeRexCallback
import com.didiglobal.pay.valmerex.ValmeRexCertifier
import com.didiglobal.pay.valmerex.ValmeRexConfig
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.didichuxing.foundation.spi.ServiceLoader
import threeds.ThreeDSData
import threeds.ThreeDSVerifyListener

class AtoDomainVerifyHandler(
    private val atoDomainResponse: RCVAtoDomainResponse?,
    private val extraParams: Map<String, Any?>?
) : VerifyAction {

    override fun verify(resultData: ThreeDSData, callback: ThreeDSVerifyListener) {
        if (atoDomainResponse == null) {
            callback.onMultiVerifyContinue()
            return
        }
        // The provider is looked up through the ServiceLoader on every call; with no registered
        // implementation the step continues instead of failing.
        val redirectService = ServiceLoader.create(ValmeRexCertifier::class.java).provider
        if (redirectService != null) {
            ValmeRexConfig.startVerify(
                atoDomainResponse, extraParams,
                AtoDomainVerifyCallback(callback, this, resultData), redirectService
            )
        } else {
            callback.onMultiVerifyContinue()
        }
    }


    override fun getType(): String {
        return "atoDomain"
    }

    override fun onDestroy() {
        // Do nothing
    }

    class AtoDomainVerifyCallback(
        private val callback: ThreeDSVerifyListener,
        private val handler: AtoDomainVerifyHandler,
        private val resultData: ThreeDSData
    ) : ValmeRexCallback {

        override fun onFailure(code: Int?, responseMessage: String?) {
            // A null code is reported as 0, so the listener always receives an Int.
            callback.onMultiVerifyRiskControlFail(code ?: 0, responseMessage)
        }

        override fun onCancel() {
            callback.onMultiVerifyRiskControlCancel(handler.getType())
        }

        /**
         * The url may be null and is stored as is before the flow continues.
         */
        override fun onSuccess(url: String?) {
            resultData.threedsId = url
            callback.onMultiVerifyContinue()
        }
    }

}
