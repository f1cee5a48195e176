/*
 * Runs a pay-secure verification for an RCVAtoDomainResponse and converts the outcome into the
 * module's own two-method ValmeRexCallback. verify loads a ValmeRexCertifier through the service
 * loader. It then passes the response, a fixed extra parameter and a VerifyCallbackAdapter to
 * ValmeRexConfig.verify, and the adapter forwards each result to the caller. A null response or a
 * cancel has no code of its own, so it reports ERROR_CODES.errorCode, which is -1000.
 */
package com.didi.global.fintech.membership

import com.didiglobal.pay.valmerex.ValmeRexCertifier
import com.didiglobal.pay.valmerex.ValmeRexConfig
import com.didiglobal.pay.valmerex.ValmeRexResultCallback
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.didichuxing.foundation.spi.ServiceLoader

class ValmeRexHelper {

    companion object {
        fun verify(response: RCVAtoDomainResponse?, cb: ValmeRexCallback?) {
            val certifier =
                ServiceLoader.create(ValmeRexCertifier::class.java).provider

            response?.let {
                val extraParams: MutableMap<String, Any> = mutableMapOf()
                extraParams["from_source"] = "7"

                ValmeRexConfig.startVerify(response, extraParams, VerifyCallbackAdapter(cb, response), certifier)
            } ?: run {
                // A null response skips verification entirely and fails at once with -1000 and no
                // message.
                cb?.onFailure(ValmeRexCallback.ERROR_CODES.errorCode, null)
            }
        }

        class VerifyCallbackAdapter(
            private val cb: ValmeRexCallback?,
            private val response: RCVAtoDomainResponse
        ) : ValmeRexResultCallback {
            override fun onCancel() {
                cb?.onFailure(ValmeRexCallback.ERROR_CODES.errorCode, null)
            }

            override fun onSuccess(token: String?) {
                // do nothing
            }

            override fun onSuccess(valmeRexToken: String?, sessionId: String?) {
                // If the verifier supplies no session id, the one carried by the original response
                // is passed on instead.
                cb?.onSuccess(valmeRexToken, sessionId ?: response.sessionId)
            }

            override fun onFailure(code: Int?, msg: String?) {
                cb?.onFailure(code, msg)
            }
        }
    }

    interface ValmeRexCallback {
        fun onSuccess(token: String?, sessionId: String?)
        fun onFailure(err: Int?, msg: String?)

        companion object ERROR_CODES {
            val errorCode: Int
                get() = ERROR_CODE

            private const val ERROR_CODE = -1000
        }
    }

}
