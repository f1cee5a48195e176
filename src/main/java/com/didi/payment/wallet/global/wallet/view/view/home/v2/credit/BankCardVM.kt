/*
 * Loads the bank card list through WalletHomePageModel and publishes it in respData, showing a
 * loading indicator meanwhile and a network-error toast on failure. A flag blocks overlapping
 * requests until the callback clears it. notifyRecord separately forwards marketing counter data
 * along with the app's base HTTP parameters.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.credit

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.didi.payment.base.core.R
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.marketing.model.CounterData
import com.didi.payment.marketing.request.FinMarketingRequest
import com.didi.payment.wallet.global.wallet.view.view.WalletHomePageModel
import com.didi.payment.wallet_ui.WalletToast
import com.didichuxing.foundation.rpc.k
import java.io.IOException

class BankCardVM(private val application: Application) : WBaseViewModel(application) {

    private var isLoadingData = false

    private val netModel = WalletHomePageModel(application)

    /**
     * Built only on the first notifyRecord call.
     */
    private val marketingRequest by lazy { FinMarketingRequest(application) }

    val respData = MutableLiveData<BankCardResp>()

    override fun loadData() {
        // Calls made while a request is in flight are dropped, not queued, so both callbacks must
        // reset the flag or loading stays blocked.
        if (isLoadingData) return

        isLoadingData = true

        showLoading()

        netModel.getBankCardList(object : k.a_2<BankCardResp> {
            override fun onSuccess(resp: BankCardResp) {
                isLoadingData = false
                showLoading(false)

                respData.value = resp
            }

            // On failure respData keeps its previous value, so observers only ever receive
            // successful responses.
            override fun onFailure(e: IOException) {
                isLoadingData = false
                showLoading(false)

                WalletToast.toastFail(
                    application,
                    application.getString(R.string.pay_base_network_error)
                )
            }
        })
    }

    fun notifyRecord(list: List<CounterData>?) {
        val httpBaseParams = PayBaseParamUtil.getHttpBaseParams(application)
        marketingRequest.notifyRecord(list, httpBaseParams)
    }

}
