/*
 * Runs one card-verification request and publishes its outcome through LiveData. verifyCard turns
 * loading on and submits the details through a lazily built CardVerifier. Both callbacks turn
 * loading off before posting. A non-null response goes to verifyResultLD, and an IOException sets
 * netErrorLD to true.
 */
package com.didiglobal.pay.cardverify.cn

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cardverify.CardVerifier
import com.didichuxing.foundation.rpc.k
import com.didiglobal.pay.cardverify.base.CardVerifyBaseVM
import com.didiglobal.pay.cardverify.net.CNCardPolicyInfo
import com.didiglobal.pay.cardverify.net.CardVerifyBaseResponse
import com.didiglobal.pay.cardverify.net.CardVerifyResponse
import java.io.IOException

class CNCardVerifyVM(application: Application) : CardVerifyBaseVM(application) {

    /**
     * lazy defers building CardVerifier until the first verifyCard call and then reuses that same
     * instance.
     */
    private val serviceLazy: Lazy<CardVerifier> = lazy { createService() }

    private val service: CardVerifier
        get() {
            return serviceLazy.value
        }

    private fun createService(): CardVerifier {
        return CardVerifier()
    }

    val verifyResultLD = MutableLiveData<CardVerifyBaseResponse<CardVerifyResponse>>()

    val netErrorLD = MutableLiveData<Boolean>()

    fun verifyCard(
        userName: String,
        certId: String,
        idCard: String?,
        sessionId: String,
        policy: CNCardPolicyInfo?
    ) {
        showLoading()
        service.submitCardVerify(userName, certId, idCard, sessionId, policy, object: k.a_2<CardVerifyBaseResponse<CardVerifyResponse>?>{
            // LiveData.value may only be set on the main thread, so both callbacks must run there.
            override fun onSuccess(response: CardVerifyBaseResponse<CardVerifyResponse>?) {
                showLoading(false)
                // A null response only clears loading, so observers see neither a result nor an
                // error.
                response?.let {
                    verifyResultLD.value = it
                }
            }

            override fun onFailure(e: IOException) {
                showLoading(false)
                netErrorLD.value = true
            }
        })
    }

}
