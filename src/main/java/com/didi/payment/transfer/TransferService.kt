/*
 * Gives other modules loading control through ITransferService, acting only when the given context
 * is a BaseLoadingActivity. For any other context showLoading and hideLoading do nothing, and
 * isModuleContext returns false.
 */
package com.didi.payment.transfer

import android.content.Context
import com.didi.drouter.annotation.Service
import com.didi.payment.base.service.ITransferService
import com.didi.payment.transfer.common.BaseLoadingActivity

@Service(function = [ITransferService::class])
internal class TransferService : ITransferService {

    override fun showLoading(context: Context) {
        if(context is BaseLoadingActivity) {
            context.onShowPageLoadding()
        }
    }

    override fun hideLoading(context: Context) {
        if(context is BaseLoadingActivity) {
            context.onDismissPageLoadding()
        }
    }

    override fun isModuleContext(context: Context): Boolean {
        return (context is BaseLoadingActivity)
    }
}
