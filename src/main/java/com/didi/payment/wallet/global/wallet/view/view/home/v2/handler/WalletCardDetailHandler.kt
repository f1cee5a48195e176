/*
 * Handles the card-detail route. It copies card index, number, expiry date, expired flag and card
 * type into a DeleteCardParam and opens the credit card detail screen with request code 2.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.handler

import androidx.fragment.app.FragmentActivity
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.c_2
import com.didi.drouter.router.i
import com.didi.drouter.router.j
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.creditcard.open.DidiCreditCardFactory
import com.didi.payment.creditcard.open.DidiGlobalDeleteCardData

@Router(scheme = ".*", host = "one|wallet", path = "/card_detail", interceptor = [WalletRouterInterceptor::class])
 class WalletCardDetailHandler : c_2 {
     override fun handle(request: i, result: j) {
        val deleteCardParam = DidiGlobalDeleteCardData.DeleteCardParam()

        val cardIndex = request.j("cardIndex")
        val cardNo = request.j("cardNo")
        val expireDate = request.j("expiryDate")
        val expired = request.e("expired")
        val cardType = request.j("cardType")

        // Values are copied without defaults, so absent parameters are passed through unchanged.
        deleteCardParam.cardIndex = cardIndex
        deleteCardParam.cardNo = cardNo
        deleteCardParam.expiryDate = expireDate
        deleteCardParam.expired = expired
        deleteCardParam.cardType = cardType

        // If request.v() is not a FragmentActivity, the safe cast passes null.
        DidiCreditCardFactory.createGlobalCreditCardApi().startCreditCardDetailActivity(request.v() as? FragmentActivity, 2, deleteCardParam)
    }
 }
