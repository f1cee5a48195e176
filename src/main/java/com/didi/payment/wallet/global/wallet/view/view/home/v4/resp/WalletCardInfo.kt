package com.didi.payment.wallet.global.wallet.view.view.home.v4.resp

import java.io.Serializable

/**
 * 钱包首页卡片信息
 */
data class WalletCardInfo(
    val data: WalletCardData? = null,
    val functionComponent: FunctionComponent? = null,
    val type: String? = null,
    val cardName: String? = null,
    var regionInfo: RegionInfo? = null,
    var buttonOrder: Int = Int.MAX_VALUE,
) : Serializable
