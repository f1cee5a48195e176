/*
 * Handler route for retention, available only when ViewModelHolder's launch view model reports
 * retain as available.
 */
package com.didi.global.fintech.membership.interceptor

import com.didi.global.fintech.membership.ViewModelHolder

class RetainRouterAdapter : BaseRouterAdapter<Unit>(Unit, ".*://membership/retain") {
    override fun isAvailable(): Boolean {
        return ViewModelHolder.getLaunchVM().isExistRetentionPage
    }
    override fun getType(): Type {
        return Type.Handler
    }
}
