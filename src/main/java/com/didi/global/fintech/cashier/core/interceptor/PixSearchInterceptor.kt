/*
 * Pix search route with no payload, so hasData always returns true.
 */
package com.didi.global.fintech.cashier.core.interceptor

/**
 * pix搜索页
 */
class PixSearchInterceptor : BaseRouterAdapter<Void?>(null, "GlobalCashier://pix/pix_search") {

    override fun hasData(): Boolean {
        return true
    }
}
