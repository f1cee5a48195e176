/*
 * Handles the freeze dialog route. It shows the account-frozen confirmation dialog built from the
 * received AccountFreezeData, with positive and negative button texts added.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.handler

import android.app.Activity
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.c_2
import com.didi.drouter.router.i
import com.didi.drouter.router.j
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.commonsdk.basemodel.account.AccountFreezeData
import com.didi.payment.commonsdk.basemodel.helper.AccountFreezeConfirmDialogHelper
import com.didi.payment.wallet_cashier.R
import com.didi.sdk.util.ResUtil

@Router (
    scheme = ".*",
    host = "one|wallet",
    path = "/freeze/dialog",
    interceptor = [WalletRouterInterceptor::class]
)
 class FreezeHandler : c_2 {
     override fun handle(request: i, result: j) {
         val data = request.i("key") as? AccountFreezeData

         var btnPos = request.j("positive_button")
         // A missing "positive_button" value falls back to the GRider_Unfreeze_Details_cscc string
         // resource.
         if (btnPos == null) {
             btnPos = ResUtil.getString(request.v(), R.string.GRider_Unfreeze_Details_cscc)
         }
         // When the value is absent or of another type, no dialog is shown.
         if (data == null) {
             return
         }
         // Builder.from starts from the received data and then overrides both buttons. The
         // negative text always comes from the wallet module's string resource.
         val accountFreezeData = AccountFreezeData.Builder.from(data)
             .btnPos(btnPos)
             .btnNeg(
                 ResUtil.getString(
                     request.v(),
                     com.didi.payment.wallet.R.string.GRider_reminder_Confirmation_norO
                 )
             )
             .build()
         // A value that is not an Activity becomes null through the safe cast and is passed on as
         // is.
         AccountFreezeConfirmDialogHelper.showAccountFrozenConfirmDialog2(request.v() as? Activity, accountFreezeData)
     }
 }
