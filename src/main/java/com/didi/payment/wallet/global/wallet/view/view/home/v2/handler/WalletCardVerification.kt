/*
 * Handles the card-verification route. It passes card index, number and product id in a
 * VerifyCardParam to the balance verification screen, using request code 5.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.handler

import androidx.fragment.app.FragmentActivity
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.c_2
import com.didi.drouter.router.i
import com.didi.drouter.router.j
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.creditcard.open.DidiCreditCardFactory
import com.didi.payment.creditcard.open.DidiGlobalVerifyCardData

@Router(scheme = ".*", host = "one|wallet", path = "/card_verification", interceptor = [WalletRouterInterceptor::class])
 class WalletCardVerification : c_2 {
     override fun handle(request: i, result: j) {
        val verifyCardParam = DidiGlobalVerifyCardData.VerifyCardParam()

        val cardIndex = request.j("cardIndex")
        val cardNo = request.j("cardNo")
        val productId = request.j("productId")

        // Absent parameters are copied through without defaults.
        verifyCardParam.cardIndex = cardIndex
        verifyCardParam.cardNo = cardNo
        verifyCardParam.productId = productId
        // A context that is not a FragmentActivity becomes null through the safe cast before the
        // call.
        DidiCreditCardFactory.createGlobalCreditCardApi().startVerifyBalanceActivity(request.v() as? FragmentActivity, 5, verifyCardParam)
    }
 }
