/*
 * Loads installment guidance into guidanceResponse and raises isLoading for the duration of the
 * request. upload then reports the scene taken from the last loaded response, so it depends on
 * loadData having succeeded first.
 */
package com.didi.payment.utilities.installment.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.didi.payment.commonsdk.net.MemberLoginCallback
import com.didi.payment.commonsdk.net.WBaseResp
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.utilities.installment.net.InstallmentNetModel
import com.didi.payment.utilities.installment.net.resp.GuidanceResponse
import com.didichuxing.foundation.rpc.RpcCallbacks

import java.io.IOException

class InstallmentGuideVM(application: Application) : WBaseViewModel(application) {

    private val netModel = InstallmentNetModel(application)

    var guidanceResponse = MutableLiveData<GuidanceResponse>()

    override fun loadData() {
        isLoading().value = true
        netModel.getInstallmentGuidance(object : MemberLoginCallback<GuidanceResponse>() {
            override fun onFailure(e: IOException) {
                // A failure only clears the loading flag, and guidanceResponse keeps its previous
                // value.
                isLoading().value = false
            }

            override fun onSuccess(data: GuidanceResponse) {
                guidanceResponse.value = data
                isLoading().value = false
            }
        })
    }

    fun upload() {
        // If no response has loaded yet, the scene falls back to an empty string.
        val scene = guidanceResponse.value?.data?.scene ?: ""
        // Both outcomes of the report are ignored.
        netModel.uploadGuide(scene, object : com.didichuxing.foundation.rpc.k.a_2<WBaseResp> {
            override fun onSuccess(data: WBaseResp) {}

            override fun onFailure(e: IOException) {}

        })
    }
}
