/*
 * Saves a cell number for a session through one RPC call and reports the outcome as saveSuccess,
 * with saveLoading true while the call runs.
 */
package com.didi.global.fintech.membership.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.didi.global.fintech.membership.base.BaseViewModel
import com.didi.global.fintech.membership.net.MembershipRpcService
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.SaveCellResp
import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

class LoginVM(application: Application) : BaseViewModel(application) {
    private val apiClient = MembershipRpcService(application)
    val saveSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val saveLoading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * saveSuccess becomes true only for a non-null successful response; any server or network
     * failure sets it to false and shows a toast.
     */
    fun saveCell(sessionToken: String?, type: String?, cellNumber: String?) {
        saveLoading.value = true
        apiClient.saveCell(sessionToken, type, cellNumber,
            object : RpcCallbacks.RpcCallback<SaveCellResp> {
                override fun onSuccess(resp: SaveCellResp?) {
                    saveLoading.value = false
                    if (resp == null || !resp.isSuccess()) {
                        saveSuccess.value = false
                        //接口调用失败
                        handleError(resp?.errmsg)
                        return
                    }
                    saveSuccess.value = true
                }

                override fun onFailure(e: IOException?) {
                    saveLoading.value = false
                    saveSuccess.value = false
                    // A network failure shows the toast without a message, while a server failure
                    // passes errmsg.
                    handleError()
                }
            })
    }
}
