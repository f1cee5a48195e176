/*
 * Builds a flat parameter map by merging two parameter sources from the application context. It
 * then copies a fixed set of keys and resolves city, country and platform type through ordered
 * fallbacks.
 */
package com.pribeno.diff_base.web

import android.content.Context
import com.didi.drouter.annotation.Service
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.web.IFintechWeb
import router.UrlRouter

/**
 * Supplies the common parameters passed to fintech web pages.
 */
@Service(function = [IFintechWeb::class])
class FintechWebParams : IFintechWeb {

    /**
     * Returns the first non-blank String from city_id, then location_cityid, else trip_city_id as
     * it is, which may be blank or null; for example, city_id "" with location_cityid "12" gives
     * "12".
     */
    private fun findCityId(params: Map<String, Any?>): String? {
        (params["city_id"] as? String)?.takeIf { it.isNotBlank() }?.let { return it }
        (params["location_cityid"] as? String)?.takeIf { it.isNotBlank() }?.let { return it }
        return params["trip_city_id"] as? String
    }

    /**
     * Falls back to "BR" or "MX" from the context only when neither key holds a non-blank String.
     */
    private fun findCountry(context: Context, params: Map<String, Any?>): String {
        (params["location_country"] as? String)?.takeIf { it.isNotBlank() }?.let { return it }
        (params["trip_country"] as? String)?.takeIf { it.isNotBlank() }?.let { return it }
        return if (WalletCommonParamsUtil.isBrazil(context)) "BR" else "MX"
    }

    /**
     * Any non-null value passes through with its own type; only a missing or null value becomes
     * the string "1".
     */
    private fun findPlatformType(params: Map<String, Any?>): Any {
        (params["platform_type"])?.let { return it }
        return "1"
    }

    override fun params(): Map<String, Any?> {
        val context = UrlRouter.getApplication()
        val all = LinkedHashMap<String, Any?>()
        all.putAll(WalletCommonParamsUtil.getAllParams(context))
        // For a key found in both sources, the second source's value wins, because putAll
        // overwrites.
        all.putAll(WalletCommonParamsUtil.getCommonParam(context))
        if (all.isEmpty()) return HashMap()

        val result = HashMap<String, Any?>()
        val cityId = findCityId(all)
        result["cityId"] = cityId
        result["location_cityid"] = cityId
        result["city_id"] = cityId
        result["location_country"] = findCountry(context!!, all)
        result["utc_offset"] = all["utc_offset"]
        result["lat"] = all["lat"]
        result["lng"] = all["lng"]
        result["appversion"] = all["appversion"]
        result["imei"] = all["imei"]
        result["suuid"] = all["suuid"]
        result["os"] = all["os"]
        result["lang"] = all["lang"]
        result["dviceid"] = all["dviceid"]
        result["platform_type"] = findPlatformType(all)
        result["terminal_id"] = all["terminal_id"]
        result["screenWidth"] = UiUtils.getScreenWidthActual()
        result["screenHeight"] = UiUtils.getScreenHeightActual()
        return result
    }
}
