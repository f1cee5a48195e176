/*
 * Reports that a bubble was shown, using one of two request paths. When the params flag
 * newResLocation is true, the counter entries are copied into a reusable list of CounterData and
 * sent through FinMarketingRequest with the base HTTP params. Otherwise the resource, plan,
 * activity and other ids go through FinResourceRequest.
 */
package com.didi.payment.wallet_ui.bubble

import android.content.Context
import com.didi.payment.base.finResource.FinResourceRequest
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.marketing.request.FinMarketingRequest
import com.didichuxing.foundation.rpc.k
import java.io.IOException

class RecordServiceImpl {

    private val marketingCounterIds = mutableListOf<com.didi.payment.marketing.model.CounterData>()

    fun recordBubbleShow(context: Context, params: ExtraParams?) {
        val busInfoService = FinResourceRequest(context)
        val isMethod = params?.newResLocation
        if (params != null && isMethod == true) {
            // The list is a field kept across calls, so it is emptied first and holds only this
            // call's counters.
            this.marketingCounterIds.clear()
            params.counterIds?.mapNotNull {
                com.didi.payment.marketing.model.CounterData().apply {
                    counterId = it?.counterId
                    identifier = it?.identifier
                    event = it?.event
                    // Each entry is added from inside apply, and a null entry still adds a
                    // CounterData whose fields are all null.
                    marketingCounterIds.add(this)
                }
            }
            val service = FinMarketingRequest(context)
            service.notifyRecord(marketingCounterIds, PayBaseParamUtil.getHttpBaseParams(context))
        } else {
            // This branch is also taken when params is null, and then every id passed is null.
            busInfoService.notifyRecord(
                params?.resourceId,
                params?.planId,
                params?.activityId,
                otherKey = params?.otherKey,
                callback = object : k.a_2<Any> {
                    override fun onSuccess(result: Any?) {
                    }

                    override fun onFailure(e: IOException) {
                    }
                }
            )
        }
    }

}
