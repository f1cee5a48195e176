/*
 * Turns marketing material records into ResourceStateData entries and writes them into the
 * home-page response models of several screen versions. Resource codes and location data go to
 * MarketingDataManager, and each MarketingInfo it returns is mapped through
 * createResourceStateData. V2 data gets suspension and banner lists on its shared
 * CommonResourceState. V3 UI gets a new SuspensionSection and a rewritten commonBanner payload. V4
 * resource info is mapped directly. The refresh methods change the passed object in place, and
 * only for the sections whose UseNew flag is true.
 */
package com.didi.payment.wallet.global.wallet.view.view.home

import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.marketing.MarketingDataManager
import com.didi.payment.marketing.model.MarketingData
import com.didi.payment.marketing.model.MarketingInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.CommonResourceState
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.Data
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.ResourceStateData
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.banner.BannerData
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.SuspensionSection

class HomePageListHelper {
    companion object {

        /**
         * Builds one entry from a material that may be null. With null input every field is null
         * except planId and materialId, which become the text "null", because Kotlin's toString on
         * a null receiver returns "null". The plan_id log value behaves the same way.
         */
        private fun createResourceStateData(materialInfo: MarketingInfo?): ResourceStateData {
            return ResourceStateData().apply {
                resourceId = materialInfo?.resCode
                planId = materialInfo?.logData?.planId.toString()
                materialId = materialInfo?.id.toString()
                // The material_id log value comes from logData.id, not from the top-level id used
                // for materialId, so the two can differ.
                logData = mutableMapOf<String, Any?>().apply {
                    put("material_id", materialInfo?.logData?.id)
                    put("plan_id", materialInfo?.logData?.planId.toString())
                    put("resource_id", materialInfo?.logData?.resCode)
                    put("scene_id", materialInfo?.logData?.sceneId)
                }
                link = materialInfo?.material?.resourceInfo?.imageLink
                image = materialInfo?.material?.resourceInfo?.imageUrl
                counterId = materialInfo?.extraInfo?.counterIds
            }
        }

        /**
         * Returns null when either input is null or empty. Otherwise it always returns a list,
         * which is empty if the manager returns null or finds no matches, in the order the manager
         * returns them.
         */
        fun obtainResourceStateDataList(homeResourceCodeList: List<String>?, locationResourceDataList: List<MarketingData>?): List<ResourceStateData>? {
            if (homeResourceCodeList.isNullOrEmpty() || locationResourceDataList.isNullOrEmpty()) return null
            return ArrayList<ResourceStateData>().apply {
                MarketingDataManager.obtainMarketingDataList(homeResourceCodeList, locationResourceDataList)?.forEach { materialInfo ->
                    add(createResourceStateData(materialInfo))
                }
            }
        }

        /**
         * Does nothing when the data or its resourceLocationSection is null.
         */
        fun refreshHomeV2List(data: Data?) {
            data ?: return
            val resourceLocationSection = data?.resourceLocationSection ?: return

            if (resourceLocationSection.suspensionWindowUseNew == true) {
                val suspensionState = mutableListOf<ResourceStateData>()
                val materialInfo = MarketingDataManager.obtainMarketingData(resourceLocationSection.suspensionWindowResourceCode,
                        resourceLocationSection.resourceLocationData)
                // The list is stored only when a material was found. Without one, an existing
                // suspensionState is cleared and no CommonResourceState is created.
                suspensionState.add(createResourceStateData(materialInfo))
                if (materialInfo == null) {
                    data.commonResourceState?.suspensionState = null
                } else {
                    if (data.commonResourceState == null) {
                        // Only suspensionState is passed, so the other holder fields take their
                        // constructor defaults. If the banner step below runs, it writes into this
                        // same object, so both lists survive.
                        val commonResourceState = CommonResourceState(suspensionState = suspensionState)
                        data?.commonResourceState = commonResourceState
                    } else {
                        data?.commonResourceState?.suspensionState = suspensionState
                    }
                }
            }

            if (resourceLocationSection.bannerUseNew == true) {
                val bannerState = mutableListOf<ResourceStateData>()
                // Each material found for the banner codes becomes one entry, in returned order.
                val bannerMaterialInfoList = MarketingDataManager.obtainMarketingDataList(
                        resourceLocationSection.bannerResourceCodes, resourceLocationSection.resourceLocationData)
                bannerMaterialInfoList?.forEach { materialInfo ->
                    bannerState.add(createResourceStateData(materialInfo))
                }

                // A null or empty lookup clears bannerState only if a holder already exists.
                // Otherwise the list is stored, and the holder is created when it is missing.
                if (bannerMaterialInfoList.isNullOrEmpty()) {
                    data?.commonResourceState?.bannerState = null
                } else {
                    if (data?.commonResourceState == null) {
                        val commonResourceState = CommonResourceState(bannerState = bannerState)
                        data?.commonResourceState = commonResourceState
                    } else {
                        data?.commonResourceState?.bannerState = bannerState
                    }
                }
            }
        }

        /**
         * Unlike the V2 path, this replaces uiData.suspensionSection outright, setting it to null
         * when no material matches, instead of patching a shared holder.
         */
        fun refreshHomeV3List(uiData: com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.UI?) {
            uiData ?: return
            val resourceLocationSection = uiData.resourceLocationSection ?: return
            if (resourceLocationSection.suspensionWindowUseNew == true) {
                val suspensionState = mutableListOf<ResourceStateData>()
                val materialInfo = MarketingDataManager.obtainMarketingData(resourceLocationSection.suspensionWindowResourceCode,
                        resourceLocationSection.resourceLocationData)
                suspensionState.add(createResourceStateData(materialInfo))
                if (materialInfo == null) {
                    uiData.suspensionSection = null
                } else {
                    uiData.suspensionSection = SuspensionSection(suspensionState)
                }
            }
            if (resourceLocationSection.bannerUseNew == true) {
                // This return leaves the whole method when there is no content list.
                val contentList = uiData.contentSection?.contentList ?: return
                // Only the first item of type "commonBanner" is rewritten, because of the return
                // after it.
                contentList.forEachIndexed { index, contentSection ->
                    if (contentSection?.type == "commonBanner") {
                       // The item's data is parsed as BannerData. Null data, a null parse result
                       // or a parse exception all fall back to an empty BannerData, so any
                       // existing banner content that fails to parse is replaced.
                       val commonBannerData = contentSection.data?.let { jsonString ->
                            try {
                                GsonKtx.gson.fromJson(jsonString,
                                        BannerData::class.java)
                            } catch (ex: java.lang.Exception) {
                                null
                            }
                        } ?: BannerData()
                        val bannerList = ArrayList<ResourceStateData>()
                        val bannerMaterialInfoList = MarketingDataManager.obtainMarketingDataList(
                                resourceLocationSection.bannerResourceCodes, resourceLocationSection.resourceLocationData)
                        if (bannerMaterialInfoList.isNullOrEmpty()) {
                            commonBannerData.bannerList = null
                        } else {
                            bannerMaterialInfoList?.forEach { materialInfo ->
                                bannerList.add(createResourceStateData(materialInfo))
                            }
                            commonBannerData.bannerList = bannerList
                        }
                        // The updated BannerData is serialized back into the item, so readers of
                        // contentSection see the new bannerList.
                        contentSection.data = GsonKtx.toJsonElement(commonBannerData)
                        // Stops after the first match, so later commonBanner items keep their old
                        // data.
                        return
                    }
                }
            }
        }

        /**
         * V4 variant: returns null when the list is null or empty. Null elements are skipped, so
         * the result can be empty even when the input was not.
         */
        fun obtainResourceStateDataList(resourceData: com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.ResourceInfo?): MutableList<ResourceStateData>? {
            if (resourceData?.resourceData.isNullOrEmpty()) return null
            val resourceStateDataList = mutableListOf<ResourceStateData>()
            resourceData?.resourceData?.forEach {
                if (it == null) return@forEach
                resourceStateDataList.add(createResourceStateData(it))
            }
            return resourceStateDataList
        }
    }
}
