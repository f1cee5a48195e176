package com.didi.payment.wallet.global.wallet.view.view.home.v3.resp

import java.io.Serializable

/**
 * 小红点模块的数据实体
 */
data class RedTip(
        val tipId: String? = null,
        val version: String? = null,
        val operator: String? = null,
        val showTimes: Int = 0
) : Serializable
