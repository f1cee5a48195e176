/*
 * Runs a pay-secure verification for a Pix key and, when asked to, follows it with a server-side
 * OTP check, reporting the outcome through a callback. rcvRequest starts the verification. On
 * success it either returns the certified token at once or passes it, with the response's session
 * id, to verifyCode. verifyCode runs in the view model's scope and sets the loading flag around
 * the network call. It then sends the reply either to the view model's pop-up LiveData or to a
 * SUCCESS or FAILURE event.
 */
package com.didi.payment.wallet.global.pix

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.didi.payment.base.net.WalletNet
import com.didi.payment.wallet.global.pix.net.PixKeyNetModel
import com.didichuxing.foundation.spi.ServiceLoader
import com.didiglobal.pay.valmerex.ValmeRexCallback
import com.didiglobal.pay.valmerex.ValmeRexCertifier
import com.didiglobal.pay.valmerex.ValmeRexConfig
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import kotlinx.coroutines.launch

class PixRcvUtil(
    val context: Context,
    val viewModel: PixKeyViewModel,
) {

    val pixKeyNetModel = PixKeyNetModel(context)

    fun rcvRequest(
        @PollType pollType: Int,
        pixKeyValue: String,
        verifyOtp: Boolean,
        response: RCVAtoDomainResponse? = null,
        resultEvent: (result: PixKeyRCVEventResult) -> Unit
    ) {
        // With a null response the method returns without calling resultEvent, so the caller
        // receives no event at all.
        val r = response ?: return
        val valmeRexCertifier = ServiceLoader.create(ValmeRexCertifier::class.java).provider
        // Cancel and failure both become the same FAILURE event, and the error code and message
        // are dropped.
        ValmeRexConfig.startVerify(r, mapOf("from_source" to 608), object : ValmeRexCallback {
            override fun onSuccess(certifiedToken: String?) {
                if (verifyOtp) {
                    verifyCode(pollType, pixKeyValue, certifiedToken, r.sessionId, resultEvent)
                } else {
                    resultEvent(PixKeyRCVEventResult.SUCCESS(certifiedToken))
                }
            }

            override fun onCancel() {
                resultEvent(PixKeyRCVEventResult.FAILURE())
            }

            override fun onFailure(code: Int?, message: String?) {
                resultEvent(PixKeyRCVEventResult.FAILURE())
            }
        }, valmeRexCertifier)
    }

    fun verifyCode(
        @PollType pollType: Int,
        pixKeyValue: String,
        certifiedToken: String?,
        sessionId: String?,
        resultEvent: (result: PixKeyRCVEventResult) -> Unit,
    ) {
        // viewModelScope runs on the main dispatcher, which is where the LiveData value setters
        // below must be called.
        viewModel.viewModelScope.launch {
            viewModel.isLoading().value = true
            val resp = WalletNet.withContext(this) {
                pixKeyNetModel.verifyOtp(pollType, pixKeyValue, certifiedToken, sessionId)
            }
            // Loading is cleared before any branching, so every outcome leaves it false.
            viewModel.isLoading().value = false
            // 60200: show the returned pop-up if there is one, otherwise report failure
            if (resp != null && resp.errno == 60200) {
                // When a pop-up is shown, resultEvent is never called, and the caller learns the
                // outcome only through popUpLiveData.
                resp.data?.popUp?.let {
                    viewModel.popUpLiveData.value = it
                } ?: resultEvent(PixKeyRCVEventResult.FAILURE())
            } else {
                // Any other reply goes through analysisResult, and a success whose data still
                // carries errno 60200 is handled like the branch above.
                viewModel.analysisResult(resp, 1) { success, _, result ->
                    if (success) {
                        if (result is PollResult.Success && result.data?.errno == 60200) {
                            result.data?.data?.popUp?.let {
                                viewModel.popUpLiveData.value = it
                            } ?: resultEvent(PixKeyRCVEventResult.FAILURE())
                        } else {
                            // SUCCESS carries the token from the pay-secure step, not anything
                            // taken from the OTP reply.
                            resultEvent(PixKeyRCVEventResult.SUCCESS(certifiedToken))
                        }
                    } else {
                        resultEvent(PixKeyRCVEventResult.FAILURE())
                    }
                }
            }
        }
    }
}
