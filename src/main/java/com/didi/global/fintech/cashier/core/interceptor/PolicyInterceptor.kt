/*
 * Policy dialog route: hasData is true only when the PolicyInfo is non-null and its show is true.
 */
package com.didi.global.fintech.cashier.core.interceptor

import com.didi.global.fintech.cashier.model.net.response.PolicyInfo

/**
 * 政策弹窗
 */
class PolicyInterceptor(info: PolicyInfo?) :
    BaseRouterAdapter<PolicyInfo?>(info, "GlobalCashier://core/policy") {

    override fun hasData(): Boolean {
        return getData()?.show == true
    }
}
