/*
 * Loads the home data for the screen through BoletoV2NetModel. It publishes the result in
 * homeModel and drives the shared loading flag: the flag is set before the request and cleared in
 * both callbacks.
 */
package com.didi.payment.utilities.v2.home

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.didi.payment.commonsdk.net.MemberLoginCallback
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.utilities.v2.net.BoletoV2NetModel
import com.didi.payment.utilities.v2.resp.BoletoHomeModel

import java.io.IOException

class BoletoHomeVM(private val application: Application) : WBaseViewModel(application) {

    /**
     * The net model is created on first use, that is, on the first loadData call.
     */
    private val netModel by lazy {
        BoletoV2NetModel(application)
    }

    val homeModel = MutableLiveData<BoletoHomeModel>()

    override fun loadData() {
        isLoading().value = true
        netModel.getBoletoHome(object : MemberLoginCallback<BoletoHomeModel>() {


            override fun onSuccess(result: BoletoHomeModel?) {
                isLoading().value = false
                // A null result leaves homeModel untouched, so observers get no update and keep
                // any earlier data.
                result?.let {
                    homeModel.value = it
                }
            }

            // On failure only the loading flag is cleared, and homeModel keeps its previous value.
            override fun onFailure(e: IOException?) {
                isLoading().value = false
            }
        })
    }


}
