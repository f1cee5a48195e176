/*
 * Holds one money figure for a home card: its symbol, value text, placement, colors and hide flag.
 * It is Serializable so it can be passed between components.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card

import java.io.Serializable

/**
 * value is the only mutable field, so the shown amount can be updated in place.
 */
data class Amount(
    val symbol: String? = null,         // 如$、R＄
    var value: String? = null,       // 如 0.00
    val symbolAfterValue: String? = "0", // '1':是符号后面 ， '0'符号前面
    val textColor: String? = null, // 金额颜色
    val needHidden:Boolean = false,       // 是否需要隐藏，默认false
    val hiddenColor: String? = null,  //金额的色值
    val linkUrl: String? = null,
    val judRedDot: Boolean? = null,         // 前端金额是否判断红点
    val amountNumberFlag: Int? = 0,
) : Serializable
