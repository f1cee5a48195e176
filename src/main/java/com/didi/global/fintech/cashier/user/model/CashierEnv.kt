package com.didi.global.fintech.cashier.user.model

import java.io.Serializable

/**
 * 环境相关信息
 */
class CashierEnv : Serializable {

    // 当前环境支持的能力
    var third_party_ability: ThirdPartyAbility? = null

    // 当前环境
    var third_party: ThirdParty? = null
}
