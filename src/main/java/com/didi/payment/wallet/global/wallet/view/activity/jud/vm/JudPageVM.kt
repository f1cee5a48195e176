/*
 * Loads the page model for the id in mId through FinBalanceNetRequest and publishes it to
 * observers via mJudPageInfo, switching isLoading on and off around the request. Callers set mId
 * before calling loadData. Network failures and rejected responses produce a toast instead of a
 * LiveData update.
 */
package com.didi.payment.wallet.global.wallet.view.activity.jud.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.didi.payment.base.core.R
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.commonsdk.widget.WalletToastNew
import com.didi.payment.wallet.global.wallet.view.activity.jud.model.JudPageModel
import com.didi.payment.wallet.global.wallet.view.activity.jud.net.FinBalanceNetRequest
import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

class JudPageVM (private val mContext: Application) : WBaseViewModel(mContext) {

    var mId: String? = null
    private val request = FinBalanceNetRequest(mContext)

    val mJudPageInfo = MutableLiveData<JudPageModel>()

    override fun loadData() {
        isLoading.value = true
        request.getJudPageInfo(mId, object : RpcCallbacks.RpcCallback<JudPageModel> {
            override fun onFailure(e: IOException) {
                isLoading.value = false
                WalletToastNew.showFailedMsg(mContext, mContext.getString(R.string.pay_base_network_error))
            }

            override fun onSuccess(model: JudPageModel?) {
                isLoading.value = false
                // Only a response flagged valid with non-null data replaces the observed value;
                // otherwise the previous page stays and the server's errmsg is toasted.
                if (model?.isValid==true && model?.data!=null) {
                    mJudPageInfo.value = model
                }else{
                    WalletToastNew.showFailedMsg(mContext, model?.errmsg)
                }
            }
        })
    }
}
