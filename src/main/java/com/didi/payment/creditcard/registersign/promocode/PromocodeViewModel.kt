/*
 * Holds promo-code state for the screen. The network provider is found through ServiceLoader.
 * loadPromocode stores the entrance configuration in entranceLiveData. addPromocode submits a
 * code, stores the result in addPromocodeLiveData, and then forwards it to the caller's callback.
 */
package com.didi.payment.creditcard.registersign.promocode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.didi.payment.creditcard.registersign.promocode.model.PromocdeShowResponse
import com.didi.payment.creditcard.registersign.promocode.model.PromocodeExchangeResult
import com.didichuxing.foundation.spi.ServiceLoader

class PromocodeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * If no provider is loaded this stays null, and both requests then do nothing: no LiveData
     * update and no callback.
     */
    private val promocodeServiceProvider: IPromocodeNetServiceProvider? =
        ServiceLoader.create(IPromocodeNetServiceProvider::class.java).provider

    val entranceLiveData = MutableLiveData<PromocdeShowResponse.ConfigData>()

    val addPromocodeLiveData = MutableLiveData<PromocodeExchangeResult>()

    fun loadPromocode() {
        promocodeServiceProvider?.requestPromocodeEntrance(object :
            IPromocodeNetServiceProvider.ValueCallback<PromocdeShowResponse> {
            override fun onResult(response: PromocdeShowResponse?) {
                // Only the response's data part is kept, and a null response sets the LiveData to
                // null.
                entranceLiveData.value = response?.data
            }
        })
    }

    fun addPromocode(
        code: String,
        callback: IPromocodeNetServiceProvider.ValueCallback<PromocodeExchangeResult>
    ) {
        promocodeServiceProvider?.doPromocodeExchange(
            code,
            object : IPromocodeNetServiceProvider.ValueCallback<PromocodeExchangeResult> {
                override fun onResult(it: PromocodeExchangeResult?) {
                    // The LiveData is set before the caller's callback runs, so observers and the
                    // callback see the same result. Assigning value uses setValue, which must run
                    // on the main thread.
                    addPromocodeLiveData.value = it
                    callback.onResult(it)
                }
            })
    }
}
