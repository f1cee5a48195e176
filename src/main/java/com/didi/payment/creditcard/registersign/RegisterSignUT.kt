/*
 * Sends page-show and channel-click tracking events with FinOmegaSDK, tagged with channel ids and
 * a resource id. A null resource id is sent as "".
 */
package com.didi.payment.creditcard.registersign

import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.creditcard.registersign.model.RegisterSignListResp

object RegisterSignUT {

    fun pageSW(list: ArrayList<RegisterSignListResp.ItemData>?, resourceId: String?) {
        // Joins the channel ids with commas in list order, so ids 3 and 150 give "3,150". A null
        // or empty list gives "".
        val type = list?.let { dataLst ->
            var typeTmp: String = ""
            dataLst.forEach {
                typeTmp = if (typeTmp.isEmpty()) {
                    "${it.channelId}"
                } else {
                    "$typeTmp,${it.channelId}"
                }
            }
            typeTmp

        } ?: ""
        FinOmegaSDK.trackEvent(
            "ibt_gp_sup_payment_sw",
            mapOf(
                "type" to type,
                "resource_id" to (resourceId ?: "")
            )
        )
    }

    fun trackChannelCk(itemData: RegisterSignListResp.ItemData,resourceId: String?) {
        // Unlike pageSW, it sends channelId as the raw Int rather than as a string.
        FinOmegaSDK.trackEvent(
            "ibt_gp_sup_payment_ck",
            mapOf(
                "type" to itemData.channelId,
                "resource_id" to (resourceId ?: "")
            )
        )
    }


}
