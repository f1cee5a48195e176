/*
 * Supplies freeze dialog content for a SKU, first from the in-memory cache in WalletAccountStatus
 * and otherwise by querying account status over the network. A successful response is written back
 * to that cache, so later calls for the same SKU return without a request. The network work runs
 * in the lifecycle scope of the top FragmentActivity.
 */
package com.didi.payment.wallet.global.skuFreeze

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.didi.drouter.annotation.Service
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.net.WalletNet
import com.didi.payment.base.service.ISkuFreezeService
import com.didi.payment.wallet.global.model.WalletPageModel
import com.didi.payment.wallet.global.model.resp.WalletAccountStatus
import com.didi.payment.wallet_ui.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Service(function = [ISkuFreezeService::class])
class SkuFreezeService : ISkuFreezeService {

    /**
     * Created on first use from the application context rather than from any Activity.
     */
    val mModel: WalletPageModel? by lazy {
        WalletPageModel(ApplicationContextProvider.getContext())
    }


    override fun getFreezeInfo(
        skuId: Int,
        onSuccess: ((ISkuFreezeService.FreezeDialog) -> Unit)?
    ) {
        WalletAccountStatus.skuFreezeDialogCache?.let {
            // A cached key ends the call even when its stored dialog is null, in which case the
            // callback is not invoked.
            if (it.containsKey(skuId)) {
                val dialog = WalletAccountStatus.skuFreezeDialogCache.get(skuId)
                if (dialog != null && onSuccess != null)
                    onSuccess.invoke(dialog)

                return
            }
        }

        val activity = UiUtils.getValidTopActivity()
        val fg = if (activity is FragmentActivity) {
            activity
        } else {
            null
        }
        // Without a FragmentActivity on top there is no lifecycle scope, so no request is made and
        // the callback is never invoked.
        fg?.let {
            it.lifecycleScope?.launch(Dispatchers.Main) {
                var freezeResp = WalletNet.withContext(this) {
                    mModel?.checkAccountStatus(skuId)
                }
                freezeResp?.run {
                    if (errno == 0) {
                        WalletAccountStatus.saveFreezeType(data?.skuFreezeInfo)
                        WalletAccountStatus.saveFreezeDialogInfo(skuId, data?.skuFreezeInfo?.freezeDialog)
                        // The callback fires only when the refreshed frozen-id list includes this
                        // SKU and the response carries a dialog.
                        if (WalletAccountStatus.skuFreezeIdsCache.contains(skuId)
                            && data?.skuFreezeInfo?.freezeDialog!=null)
                            data?.skuFreezeInfo?.freezeDialog?.let { dialog -> onSuccess?.invoke(dialog) }
                    }
                }
            }
        }

    }
}
