/*
 * Loads appeal prompt content and verifies a cpf through WalletHomePageModel, then publishes the
 * results as LiveData for observers. Each call first raises isLoading, and both callback branches
 * lower it before doing anything else. A network failure shows a generic error toast. Appeal info
 * is published only when the response passes its checks, while verify results are passed through
 * unchecked.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.didi.payment.base.core.R
import com.didi.payment.commonsdk.net.MemberLoginCallback
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.commonsdk.widget.WalletToastNew
import com.didi.payment.wallet.global.wallet.view.view.WalletHomePageModel
import com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal.model.PhoneAppealData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal.model.PhoneAppealModel
import com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal.model.VerifyCpfModel

import java.io.IOException

class PhoneAppealVM(private val mContext: Application) : WBaseViewModel(mContext) {
    /**
     * One request helper, built from the application context and shared by both calls.
     */
    private val request = WalletHomePageModel(mContext)


    /**
     * Set only on a valid response with non-null data, so loadData never publishes null here.
     */
    val mAppealInfo = MutableLiveData<PhoneAppealData>()

    val verifyCpfInfo = MutableLiveData<VerifyCpfModel>()

    override fun loadData() {
        isLoading.value = true
        request.getAppealInfo(object : MemberLoginCallback<PhoneAppealModel>() {
            override fun onFailure(e: IOException) {
                isLoading.value = false
                WalletToastNew.showFailedMsg(mContext, mContext.getString(R.string.pay_base_network_error))
            }

            override fun onSuccess(model: PhoneAppealModel?) {
                isLoading.value = false
                // All three checks must pass. A null model falls to the else branch, where errmsg
                // is also null for the toast.
                if (model != null && model.isValid && model.data != null) {
                    mAppealInfo.value = model.data
                } else {
                    WalletToastNew.showFailedMsg(mContext, model?.errmsg)
                }
            }
        })
    }

    fun verify(cpf: String) {
        isLoading.value = true
        request.verifyCpf(cpf, object : MemberLoginCallback<VerifyCpfModel>() {
            override fun onFailure(e: IOException) {
                isLoading.value = false
                WalletToastNew.showFailedMsg(mContext, mContext.getString(R.string.pay_base_network_error))
            }

            override fun onSuccess(model: VerifyCpfModel?) {
                isLoading.value = false
                // Published even when null or invalid, so observers of verifyCpfInfo must check
                // the model themselves.
                verifyCpfInfo.value = model
            }
        })
    }
}
