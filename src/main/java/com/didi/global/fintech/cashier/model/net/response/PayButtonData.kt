/*
 * Holds the pay button's label, tips, styled amounts, promotional info and fee details as one
 * Serializable value.
 */
package com.didi.global.fintech.cashier.model.net.response

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so an absent field stays null.
 */
data class PayButtonData(
    var btnName: String? = null,
    var payTips: String? = null,
    var bottomShowAmount: StyleMessageVo?= null,
    var dashAmount: StyleMessageVo?= null,
    var payButtonMarketInfo: PayButtonMarketInfo?= null,
    var payButtonMarketInfoV2: PayButtonMarketInfo?= null,
    var feeDetailList: MutableList<FeeDetailsVo>? = null
) : Serializable
