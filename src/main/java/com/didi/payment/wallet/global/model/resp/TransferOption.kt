package com.didi.payment.wallet.global.model.resp

import androidx.annotation.Keep
import java.io.Serializable

// 转账额度资源
@Keep
data class TransferOption(
    var userAvailableAmount: Int = 0,
    var userBlockAmount: Int = 0,
    var unableAmountLabel: String? = null,
    var unableAmountBtnLabel: String? = null,
    var unableAmountDesc: String? = null
) : Serializable
