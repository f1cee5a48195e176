/*
 * Handles the wallet "/address_upload" route. It reads an AddressInfo from the request's
 * "addressPageInfo" JSON, and then either closes the page or uploads the penalty address through
 * PenaltyPageModel. The upload runs in a main-thread coroutine behind a loading dialog. The flow
 * and arguments are chosen from PenaltyRouter's shared state (isPenaltyNew, the ids, currentStep),
 * so that state must be set before this route fires.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.text.TextUtils
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.net.WalletNet
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.ui.event.BackStackEvent
import com.didi.payment.wallet.global.wallet.penalty.resp.AddressInfo
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.getCurActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@Router(
    host = "one|wallet",
    path = "/address_upload",
    scheme = ".*",
    interceptor = [WalletRouterInterceptor::class]
)
class UpLoadAddressHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val addressPageInfoJson = request.getString("addressPageInfo")
        // Empty or unparsable JSON gives null rather than failing, so the upload still runs with
        // null request and address data.
        val addressPageInfo = if (!TextUtils.isEmpty(addressPageInfoJson)) {
            try {
                GsonKtx.gson.fromJson(addressPageInfoJson, AddressInfo::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        // "0": close the current page and pop back to the status page
        if(addressPageInfo?.backToStatusPage.equals("0")){
            getCurActivity(request.context)?.finish()
            EventBus.getDefault().post(BackStackEvent())
            return;
        }
        val requestInfo = addressPageInfo?.requestInfo
        if (requestInfo != null) {
            // The new upload path receives only requestInfo, so the nested address data is copied
            // into it here.
            requestInfo.addressPageInfo = addressPageInfo?.addressPageInfo
        }
        val model = PenaltyPageModel(request.context.applicationContext)
        val context = request.context
        val loading = RouterKtx.RouterLoading(context)
        GlobalScope.launch(Dispatchers.Main) {
            loading.showLoading()
            // This model shadows the page model above and holds the upload response.
            val model=WalletNet.withContext(this, {
                if(PenaltyRouter.isPenaltyNew){
                    model.uploadPenaltyInfoNew(
                        PenaltyRouter.externalIds,
                        requestInfo, true
                    )
                }else {
                    model.uploadPenaltyInfo(
                        PenaltyRouter.governanceId,
                        PenaltyRouter.externalId,
                        null,
                        null,
                        null,
                        addressPageInfo?.addressPageInfo, true
                    )
                }
            })
            // The loading dialog is dismissed before branching, so it closes for both outcomes and
            // for a null response.
            loading.dismissLoading()
            // A null response leads to no navigation and no toast.
            if (model != null) {
                if(PenaltyRouter.isNeedToNextPage(model)){
                    PenaltyRouter.start(context, PenaltyRouter.currentStep, result = model)
                    // Posted after the next step starts, so the screens behind it can pop.
                    EventBus.getDefault().post(BackStackEvent())
                }else{
                    WalletToast.toastFail(request.context, model.errmsg)
                }
            }
        }
    }
}
