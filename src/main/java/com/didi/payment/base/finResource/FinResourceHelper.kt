/*
 * Converts marketing data looked up by content and activity ids into ResourceStateData entries and
 * appends them to a caller-supplied CommonResourceState, in either its banner list or its pop-up
 * list. Results reach the caller only by changing that state object; nothing is returned.
 */
package com.didi.payment.base.finResource

import com.didi.payment.marketing.MarketingDataManager
import com.didi.payment.marketing.model.MarketingData
import com.didi.payment.marketing.model.MarketingInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.CommonResourceState
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.ResourceStateData

object FinResourceHelper {

    /**
     * Each missing link in the chain yields null, but the toString calls turn a null id into the
     * text "null", not into null.
     */
    private fun createResourceStateData(info: MarketingInfo?): ResourceStateData {
        val resourceStateData = ResourceStateData()
        resourceStateData.resourceId = info?.resCode
        resourceStateData.planId = info?.logData?.planId.toString()
        resourceStateData.materialId = info?.id.toString()

        val logData = mutableMapOf<String, Any?>()
        logData["material_id"] = info?.logData?.id.toString()
        logData["plan_id"] = info?.logData?.planId.toString()
        logData["resource_id"] = info?.logData?.resCode.toString()
        logData["scene_id"] = info?.logData?.sceneId.toString()
        resourceStateData.logData = logData
        resourceStateData.link = info?.material?.resourceInfo?.imageLink
        resourceStateData.image = info?.material?.resourceInfo?.imageUrl
        resourceStateData.counterId = info?.extraInfo?.counterIds
        return resourceStateData
    }

    @JvmStatic
    fun obtainResourceStateData(
        stateData: CommonResourceState?,
        isBanner: Boolean = true,
        contentIds: List<String?>?,
        actIds: List<MarketingData>?,
    ) {
        // Null or empty id lists return early and leave stateData untouched.
        if (contentIds.isNullOrEmpty() || actIds.isNullOrEmpty()) {
            return
        }
        val tfResourceState = CommonResourceState()
        // Lists are shared by reference, so the appends below go straight into the caller's
        // existing lists.
        stateData?.let {
            tfResourceState.title = it.title
            tfResourceState.bannerState = it.bannerState
            tfResourceState.popUpState = it.popUpState
            tfResourceState.suspensionState = it.suspensionState
        }
        val marketInfos = MarketingDataManager.obtainMarketingDataList(contentIds, actIds)
        if (isBanner) {
            // A null list is created here; the caller sees it only through the write-back below.
            if (tfResourceState.bannerState == null) {
                tfResourceState.bannerState = arrayListOf<ResourceStateData>()
            }
            marketInfos?.let {
                for (info in it) {
                    // One entry is added per MarketingInfo, in the order obtainMarketingDataList
                    // returns them.
                    tfResourceState.bannerState?.add(createResourceStateData(info))
                }
            }
        }else {
            if (tfResourceState.popUpState == null) {
                tfResourceState.popUpState = arrayListOf<ResourceStateData>()
            }
            marketInfos?.let {
                for (info in it) {
                    tfResourceState.popUpState?.add(createResourceStateData(info))
                }
            }
        }

        // With a null stateData the built lists are discarded and the call has no effect.
        stateData?.apply {
            title = tfResourceState.title
            suspensionState = tfResourceState.suspensionState
            bannerState = tfResourceState.bannerState
            popUpState = tfResourceState.popUpState
        }
    }
}
