/*
 * Looks up marketing entries by resource code inside a list of MarketingData. Every public lookup
 * first flattens the list through getMarketingDataModel, which reads only the first entry typed
 * RESOURCE and keeps its results that have a non-empty resCode. The lookups then filter that flat
 * list, returning null on missing input, and otherwise the first match, all matches for one code,
 * or the matches for several codes grouped in the order the codes were given.
 */
package com.didi.payment.marketing

import com.didi.payment.marketing.model.MarketingData
import com.didi.payment.marketing.model.MarketingInfo

object MarketingDataManager {

    private const val TYPE_RESOURCE = "RESOURCE"

    //collect the marketing info with a resCode from the first RESOURCE entry
    private fun getMarketingDataModel(list: List<MarketingData>?): List<MarketingInfo?>? {
        if (null == list || list.isEmpty()) {
            return null
        }
        var arrays: MutableList<MarketingInfo?> = ArrayList()
        for (item in list) {
            if (item.type == TYPE_RESOURCE) {
                val result = item.result
                if (result != null) {
                    for (value in result) {
                        if (!value.resCode.isNullOrEmpty()) {
                            arrays.add(value)
                        }
                    }
                }
                // Stops after the first RESOURCE entry even when its result is null, so later
                // RESOURCE entries are never searched.
                break
            }
        }
        // Returns an empty list, not null, when no RESOURCE entry exists, so callers see the same
        // result as having no match.
        return arrays
    }

    /**
     * obtain MarketingInfo by resCode from MarketingData
     */
    @JvmStatic
    fun obtainMarketingData(resCode: String?,
                            list: List<MarketingData>?
    ): MarketingInfo? {
        if (resCode.isNullOrEmpty()) {
            return null
        }
        if (null == list || list.isEmpty()) {
            return null
        }
        val models = getMarketingDataModel(list)
        if (models != null && models.isNotEmpty()) {
            for (infoItem in models) {
                // The first match wins; later entries with the same resCode are ignored here.
                if (infoItem?.resCode == resCode) {
                    return infoItem
                }
            }
        }
        return null
    }

    /**
     * obtain MarketingInfo List by resCode from MarketingData
     */
    @JvmStatic
    fun obtainMarketingDataList(resCode: String?,
                                list: List<MarketingData>?): List<MarketingInfo?>? {
        if (resCode.isNullOrEmpty()) {
            return null
        }
        if (null == list || list.isEmpty()) {
            return null
        }
        val models = getMarketingDataModel(list)
        val infoModels: MutableList<MarketingInfo?> = ArrayList()
        if (models != null && models.isNotEmpty()) {
            for (infoItem in models) {
                if (infoItem?.resCode == resCode) {
                    infoModels.add(infoItem)
                }
            }
        }
        // Returns an empty list when nothing matches, whereas obtainMarketingData returns null in
        // that case.
        return infoModels
    }

    /**
     * obtain MarketingInfo List by resCode List from MarketingData
     */
    @JvmStatic
    fun obtainMarketingDataList(resCodes: List<String?>?,
                                list: List<MarketingData>?): List<MarketingInfo?>? {
        if (null == resCodes || resCodes.isEmpty() || null == list || list.isEmpty()) {
            return null
        }
        val models = getMarketingDataModel(list)
        val infoList: MutableList<MarketingInfo?> = ArrayList()
        // Looping over the requested codes groups the output by request order, and a repeated code
        // adds its entries again; codes ["a","a"] with one "a" entry yield two copies.
        for (resCode in resCodes) {
            if (models != null && models.isNotEmpty()) {
                for (infoItem in models) {
                    if (infoItem?.resCode == resCode) {
                        infoList.add(infoItem)
                    }
                }
            }
        }
        return infoList
    }
}
