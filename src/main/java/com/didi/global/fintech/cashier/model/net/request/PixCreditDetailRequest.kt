/*
 * Holds the optional query token, installment plan number, first repay day and business scene used
 * to request credit details.
 */
package com.didi.global.fintech.cashier.model.net.request

data class PixCreditDetailRequest(
    var query_detail_token: String? = null,
    var selected_installment_plan_number: Int? = null,
    var first_repay_day: String? = null,
    var biz_scene: String? = SCENE_DEFAULT,
) : CashierRequestCommonParams() {
    /**
     * biz_scene defaults to SCENE_DEFAULT, and SCENE_RETRY sends TRY_AGAIN.
     */
    companion object {
        const val SCENE_DEFAULT = "DEFAULT"
        const val SCENE_RETRY = "TRY_AGAIN"
    }
}
