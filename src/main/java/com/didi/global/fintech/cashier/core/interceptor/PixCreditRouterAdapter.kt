/*
 * Routes installment detail info to the pix_credit route as a Handler rather than a Page, putting
 * the detail under args_detail_info and the launch and biz scenes under their own keys.
 */
package com.didi.global.fintech.cashier.core.interceptor

import com.didi.drouter.router.i
import com.didi.global.fintech.cashier.model.net.response.Payment

/**
 * Pix 分期详情的路由适配器，以 Handler 方式路由。
 */
class PixCreditRouterAdapter(
    data: Payment.InstallmentDetailInfo?,
    private val launchScene: String?,
    private val bizScene: String?
) :
    BaseRouterAdapter<Payment.InstallmentDetailInfo>(data, "GlobalCashier://core/pix_credit") {

    override fun configureRouter(src: i): i {
        getData()?.let { data ->
            src.o("args_detail_info", data)
            // The scenes are added only when detail data is present, and null scene values are
            // passed through unchanged.
            src.p("args_launch_scene", launchScene)
            src.p("args_biz_scene", bizScene)

        }
        return src
    }

    override fun hasData(): Boolean {
        // Routing is allowed only when needQueryDetail is true; null data or a null flag gives
        // false.
        return getData()?.needQueryDetail == true
    }

    override fun getType(): Type {
        return Type.Handler
    }
}
