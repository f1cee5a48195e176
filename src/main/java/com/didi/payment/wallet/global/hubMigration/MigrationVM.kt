/*
 * Drives a migration page by sending its three requests through one MigrationModel and publishing
 * the results in LiveData fields that the page observes. Each request raises the loading flag and
 * clears it in both callbacks; requestMigrationResult skips raising it when polling. A successful
 * requestOpenAccount chains into requestMigrationResult, so the page reloads its content after the
 * account call. The service delivers callbacks on the main thread, so setting value directly is
 * valid here.
 */
package com.didi.payment.wallet.global.hubMigration

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.didi.payment.base.core.R
import com.didi.payment.commonsdk.net.WBaseResp
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.wallet.global.exts.getString
import com.didi.payment.wallet.global.hubMigration.resp.DiFaceParamsResp
import com.didi.payment.wallet.global.hubMigration.resp.MigrationModel
import com.didi.payment.wallet.global.hubMigration.resp.MigrationResp
import com.didi.payment.wallet_ui.WalletToast
import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

class MigrationVM(application: Application) : WBaseViewModel(application) {

    /**
     * One model instance serves every request this view model makes.
     */
    private var netModel = MigrationModel()

    val pageData = MutableLiveData<MigrationResp.Data>()

    val diFaceParams = MutableLiveData<DiFaceParamsResp.Data>()

    val finishPage = MutableLiveData<Boolean>()

    override fun loadData() {

    }

    /**
     * 页面内容
     * fromPoll：是否来自轮询请求，用于处理异常弹窗
     * from：请求来源
     */
    fun requestMigrationResult(fromPoll: Boolean, from: String? = null) {
        // Polling requests leave the spinner alone, but both callbacks still clear it.
        if (!fromPoll) isLoading().value = true
        netModel.getMigrationResult(from, object : RpcCallbacks.RpcCallback<MigrationResp> {

            override fun onFailure(e: IOException?) {
                isLoading().value = false
                // The network-error flag is set even for polling requests.
                isNetError().value = true
            }

            override fun onSuccess(resp: MigrationResp?) {
                isLoading().value = false
                if (resp?.isValid() == true) {
                    resp.data?.apply {
                        // Stamped onto the data before publishing, so observers can tell a poll
                        // result from a user-initiated one.
                        this.fromPoll = fromPoll
                        pageData.value = this
                    }
                } else if (!fromPoll) {
                    WalletToast.toastFail(getApplication(), resp?.errmsg)
                }
            }
        })
    }

    /**
     * 无账户协议迁移
     */
    fun requestOpenAccount(fromH5: Boolean = false, faceSessionId: String?, agree: List<Int>?) {
        isLoading().value = true
        netModel.openAccount(faceSessionId, agree, object : RpcCallbacks.RpcCallback<WBaseResp> {

            override fun onFailure(e: IOException?) {
                isLoading().value = false
                // When opened from H5, a network failure closes the page without a toast.
                if (fromH5) {
                    finishPage.value = true
                }
            }

            override fun onSuccess(resp: WBaseResp?) {
                isLoading().value = false
                if (resp?.isValid() == true) {
                    // Reloads as a non-poll request with source "transferAccount", so the spinner
                    // shows again and any error is toasted.
                    requestMigrationResult(false, "transferAccount")
                } else {
                    WalletToast.toastFail(getApplication(), resp?.errmsg)
                    if (fromH5) finishPage.value = true
                }
            }
        })
    }

    /**
     * 请求人脸识别需要的sessionId
     */
    fun getDiFaceParams(scene: String?) {
        isLoading().value = true
        netModel.getDiFaceParams(scene, object : RpcCallbacks.RpcCallback<DiFaceParamsResp> {

            override fun onFailure(e: IOException?) {
                isLoading().value = false
                // Unlike requestMigrationResult, a network failure here shows a generic toast
                // instead of setting the network-error flag.
                WalletToast.toastFail(getApplication(), getString(R.string.pay_base_network_error))
            }

            override fun onSuccess(resp: DiFaceParamsResp?) {
                isLoading().value = false
                if (resp?.isValid() == true) {
                    // If the server reports success but sends no data, observers receive null.
                    diFaceParams.value = resp.data
                } else {
                    WalletToast.toastFail(getApplication(), resp?.errmsg)
                }
            }
        })
    }
}
