/*
 * Handles the bind-card route. It copies the request parameters into an AddCardParam and starts
 * the add-card screen of the global credit card API on the current activity. Missing string
 * parameters become empty strings, bindType defaults to 1, and a zero requestCode is raised to 1
 * before launch.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.handler

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.c_2
import com.didi.drouter.router.i
import com.didi.drouter.router.j
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.tracker.FinExtAttrBiz
import com.didi.payment.creditcard.open.DidiCreditCardFactory
import com.didi.payment.creditcard.open.DidiGlobalAddCardData
import com.didi.payment.wallet_ui.getCurActivity

@Router(scheme = ".*", host = "one|wallet", path = "/bind_card", interceptor = [WalletRouterInterceptor::class])
 class WalletBindCardHandler : c_2 {
     override fun handle(request: i, result: j) {
        val bindCardParam = DidiGlobalAddCardData.AddCardParam()

        val resourceId = request.j("resource_id")
        val bindType = request.j("bindType")
        val discountContent = request.j("discountContent")
        val isSignAfterOrder = request.c("isSignAfterOrder")
        val productLine = request.j("productLine")
        val orderId = request.j("orderId")
        val cardIndex = request.j("cardIndex")
        val cardNo = request.j("cardNo")
        var requestCode = request.e("requestCode")
        val utmSource = request.j("utm_source")
        val notClear = request.j("notClear")
        val omegaExt = request.j("ext")
        val sid = request.j("sid")

        bindCardParam.discountContent = discountContent
        bindCardParam.isSignAfterOrder = isSignAfterOrder
        bindCardParam.productLine = productLine
        // A missing or non-numeric bindType falls back to 1: "3" gives 3, while "abc" or null
        // gives 1.
        val type = bindType?.toIntOrNull() ?: 1
        bindCardParam.bindType = type
        bindCardParam.resourceId = resourceId
        bindCardParam.isShowLoading = true
        // Combines the "ext" and "notClear" values into the extra tracking attributes.
        bindCardParam.extOmegaAttrs = FinExtAttrBiz.getFinGlobalExtWrapper(omegaExt, notClear)
        // These fields are given empty strings rather than null when the parameter is absent.
        bindCardParam.orderId = orderId ?: ""
        bindCardParam.cardIndex = cardIndex ?: ""
        bindCardParam.cardNo = cardNo ?: ""
        bindCardParam.utmSource = utmSource ?: ""
        bindCardParam.sid = sid ?: ""
        // A requestCode of 0 becomes 1, and any other value is kept.
        requestCode = if (requestCode == 0) 1 else requestCode
        val activity = getCurActivity(request.v())
        // Only an existing activity that is finishing or destroyed stops the launch. A null
        // activity still reaches the call.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        DidiCreditCardFactory.createGlobalCreditCardApi().startAddCreditCardActivity(activity, requestCode, bindCardParam)
    }
 }
