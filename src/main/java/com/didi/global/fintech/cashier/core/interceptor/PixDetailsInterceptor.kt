/*
 * Pix details page route for one PixBankData: hasData needs a non-empty orgId, and the item is
 * attached under args_pix_item when present.
 */
package com.didi.global.fintech.cashier.core.interceptor

import com.didi.drouter.router.i
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

/**
 * pix详情页
 */
class PixDetailsInterceptor(data: PixBankData?) :
    BaseRouterAdapter<PixBankData?>(data, "GlobalCashier://pix/pix_details") {

    override fun hasData(): Boolean {
        return !getData()?.orgId.isNullOrEmpty()
    }

    override fun configureRouter(src: i): i {
        getData()?.let { src.o("args_pix_item", it) }
        return src
    }
}
