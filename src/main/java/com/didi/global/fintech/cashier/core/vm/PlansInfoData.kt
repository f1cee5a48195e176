/*
 * Serializable holder for one installment choice: a card index, the Payment.InstallmentVo plans,
 * and display texts for amount, fee and discount, all nullable and defaulting to null.
 */
package com.didi.global.fintech.cashier.core.vm

import com.didi.global.fintech.cashier.model.net.response.Payment

import java.io.Serializable

data class PlansInfoData(
    /**
     * 卡 ID
     */
    var cardIndex: String? = null,
    /**
     * 分期方案
     */
    var plans: Payment.InstallmentVo? = null,
    /**
     * 金额文案
     */
    var amountTitleStr: String? = null,
    /**
     * 手续费文案，可为空
     */
    var feeTitleStr: String? = null,
    /**
     * 优惠文案，可为空
     */
    var discountTitleStr: String? = null
) : Serializable
