/*
 * Router interceptor that passes every request on through request.w().a() without filtering;
 * filterWallet reports whether request.v() is a FinBaseActivity.
 */
package com.didi.payment.base.launch

import com.didi.drouter.router.d_2
import com.didi.drouter.router.i
import com.didi.payment.base.ui.FinBaseActivity

class WalletRouterInterceptor:d_2
{
    override fun handle(request: i) {
        request.w().a()
    }

    private fun filterWallet(request: i): Boolean{
        val sourceActivity = request.v()
        if (sourceActivity is FinBaseActivity) {
            return true
        }

        return false
    }

    private fun execAnti(){
    }

}
