/*
 * A view model that loads account info on demand. loadData raises the base loading flag, sends the
 * request through a lazily built AccInfo2NetModel, and clears the flag in both callbacks. Only a
 * non-null, valid response is published to accInfoData. A failure shows a toast instead, and an
 * invalid response leaves the previous value in place.
 */
package com.didi.payment.wallet.global.wallet.view.activity.accInfo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.home.R
import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

class AccInfoVM(private val mContext: Application) : WBaseViewModel(mContext) {

    /**
     * The network model and its RPC client are built on the first loadData, not when the view
     * model is constructed.
     */
    private val accInfo2NetModel by lazy {
        AccInfo2NetModel(mContext)
    }

    var accInfoData = MutableLiveData<AccInfoModel>()

    override fun loadData() {
        isLoading().value = true
        accInfo2NetModel.getAccInfo(object : RpcCallbacks.RpcCallback<AccInfoModel?> {
            override fun onSuccess(model: AccInfoModel?) {
                isLoading().value = false
                model?.run {
                    if (isValid) {
                        // Callbacks arrive on the main thread, so value is set directly rather
                        // than posted.
                        accInfoData.value = model
                    }
                }
            }

            override fun onFailure(e: IOException) {
                isLoading().value = false

                WalletToast.showFailedMsg(mContext, mContext.getString(R.string.Others_APP_exception))
            }
        })
    }
}
