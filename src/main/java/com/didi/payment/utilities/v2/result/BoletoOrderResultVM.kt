/*
 * Loads and cancels a Boleto order for a result screen and sends that screen's click and show
 * events to FinOmegaSDK. Each request sets isLoading to true while it runs and then publishes its
 * outcome to a LiveData field that the screen observes. Details go to detailSections, prompts to
 * passwordVo, cancel success to cancelOrderResult and error text to errorMessage. Failed detail
 * loads go to the base errObj instead. Callers set orderId, and optionally resourceId, before
 * calling loadData or the tracking methods.
 */
package com.didi.payment.utilities.v2.result

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.didi.payment.base.core.R
import com.didi.payment.base.net.WalletNet
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.commonsdk.net.WBaseResp
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.utilities.v2.net.BoletoV2NetModel
import com.didi.payment.utilities.v2.resp.BoletoOrderResultModel
import com.didi.payment.wallet.global.exts.getString
import com.didi.payment.wallet.password.PasswordDataVo

import kotlinx.coroutines.launch

class BoletoOrderResultVM(application: Application) : WBaseViewModel(application) {

    private val boletoNetModel: BoletoV2NetModel by lazy { BoletoV2NetModel(application) }

    /**
     * Holds plain error text, set when there is no orderId or when a cancel request fails.
     */
    private val errorMessage = MutableLiveData<CharSequence>()
    private val detailSections = MutableLiveData<BoletoOrderResultModel.OrderDetail>()
    /**
     * Carries either a password prompt or a confirmation notice; the screen tells them apart by
     * the first constructor argument.
     */
    private val passwordVo = MutableLiveData<PasswordDataVo>()


    fun getDetailSections() = detailSections

    fun getPasswordVo() = passwordVo

    override fun loadData() {
        // A null or blank orderId makes no request and only posts the generic network error text.
        if (orderId.isNullOrBlank()) {
            errorMessage.value = getString(R.string.pay_base_network_error)
            return
        }
        viewModelScope.launch {
            isLoading().value = true
            // A null result means the request gave no response at all; it is handled separately
            // from a response that is not valid.
            val response = WalletNet.withContext(this, {
                boletoNetModel.getBoletoOrderResultDetails(orderId)
            })
            isLoading().value = false

            if (response == null) {
                // With no response there is no server message, so a locally built failure response
                // is posted instead.
                errObj.value = WBaseResp().onRequestFail()
                return@launch
            }
            if (!response.isValid) {
                errObj.value = response
                return@launch
            }
            detailSections.value = response.data
        }
    }

    /**
     * Read by loadData when it runs, so it must be set first; cancelOrder takes its own orderId
     * parameter instead.
     */
    var orderId: String? = ""
    var resourceId: String? = ""

    fun getErrorMessage() = errorMessage

    private val cancelOrderResult = MutableLiveData<Boolean>()
    fun getCancelOrderResult() = cancelOrderResult

    /**
     * The checks run in this order: missing response, password prompt, notice confirmation, then
     * errno 0 for success. A 60231 response without paymentPasswordInfo skips the prompt and ends
     * as an error message.
     */
    fun cancelOrder(orderId: String, passwordToken: String? = null) {
        viewModelScope.launch {
            isLoading().value = true
            val response = WalletNet.withContext(this, {
                boletoNetModel.cancelSchedulePaymentOrder(606, orderId, passwordToken)
            })
            isLoading().value = false

            if (response == null) {
                errorMessage.value = getString(R.string.pay_base_network_error)
                return@launch
            }

            val pwdVo = response.data?.paymentPasswordInfo

            // 60231 / 60232: a password check is required before cancelling
            if ((response.errno == 60231 || response.errno == 60232)
                && pwdVo != null) {
                // Only the paySessionId is passed on; the screen is expected to call cancelOrder
                // again with the resulting passwordToken.
                passwordVo.value = PasswordDataVo(1, orderId, pwdVo.paySessionId)
                return@launch
            }

            val noticeInfo = response.data?.noticeInfo
            // 60233: the user has to confirm the cancellation first
            if (response.errno == 60233 && noticeInfo != null) {
                passwordVo.value = PasswordDataVo(0, orderId,
                    title = noticeInfo.title,
                    content = noticeInfo.content,
                    confirmTitle = noticeInfo.confirmButton,
                    cancelTitle = noticeInfo.cancelButton
                )
                return@launch
            }

            if (response.errno == 0) {
                cancelOrderResult.value = true
            } else {
                // If errmsg is null, the generic network error text is used.
                errorMessage.value = response.errmsg ?: getString(R.string.pay_base_network_error)
            }

        }
    }

    private fun getPubFromSource(pSource: String): String {
        // Only the exact string "0" maps to "history"; any other value, including an empty string,
        // maps to "trans_page".
        return if (pSource == "0") {
            "history"
        } else {
            "trans_page"
        }
    }

    fun trackCancelDialogBtn(mPageFrom: String, buttonName: String) {
        val map = HashMap<String, Any>()
        map["pub_from_page"] = getPubFromSource(mPageFrom)
        map["pub_biz_line"] = "fin"
        map["g_BizId"] = "Boleto"
        map["button_name"] = buttonName
        FinOmegaSDK.trackEvent("fin_boleto_cancel_popup_ck", map)
    }

    fun trackCancelPaymentPopSW(mPageFrom: String) {
        val map = HashMap<String, Any>()
        map["pub_biz_line"] = "fin"
        map["g_BizId"] = "Boleto"
        map["pub_from_page"] = getPubFromSource(mPageFrom)
        FinOmegaSDK.trackEvent("fin_boleto_cancel_popup_sw", map)
    }

    fun trackOrderResultCK(status: String, buttonName: String) {
        val map = HashMap<String, Any>()
        map["popup_type"] = status
        // A null resourceId is sent as an empty string, so the key is always present.
        map["resource_id"] = resourceId ?: ""
        map["button_name"] = buttonName
        FinOmegaSDK.trackEvent("fin_boleto_payment_status_results_ck", map)
    }

    fun trackOrderResultSW(status: String) {
        val map = HashMap<String, Any>()
        map["popup_type"] = status
        map["resource_id"] = resourceId ?: ""
        FinOmegaSDK.trackEvent("fin_boleto_payment_status_results_sw", map)
    }
}
