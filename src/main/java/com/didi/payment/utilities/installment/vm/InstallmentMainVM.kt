/*
 * Fetches the installment page on each loadData call and publishes it to pageResponse, with
 * isLoading set to true around the request.
 */
package com.didi.payment.utilities.installment.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.didi.payment.commonsdk.net.MemberLoginCallback
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.utilities.installment.net.InstallmentNetModel
import com.didi.payment.utilities.installment.net.resp.PageResponse

import java.io.IOException

class InstallmentMainVM(application: Application) : WBaseViewModel(application) {

    private val netModel = InstallmentNetModel(application)

    var pageResponse = MutableLiveData<PageResponse>()

    override fun loadData() {
        isLoading().value = true
        netModel.getInstallmentPage(object : MemberLoginCallback<PageResponse>() {
            // On failure pageResponse keeps any earlier value, and only the loading flag resets.
            override fun onFailure(e: IOException) {
                isLoading().value = false
            }

            override fun onSuccess(data: PageResponse) {
                // The data is set before loading is cleared, so observers see the page already
                // present when loading ends.
                pageResponse.value = data
                isLoading().value = false
            }
        })
    }

}
