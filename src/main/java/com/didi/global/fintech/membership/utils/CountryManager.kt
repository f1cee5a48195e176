/*
 * Country-related lookups: a phone-code fallback, a search in a country list kept elsewhere, a
 * default country code chosen from the configured origin, flag image URLs, and parsing of the
 * bundled country list from a raw JSON resource.
 */
package com.didi.global.fintech.membership.utils

import android.content.Context
import android.text.TextUtils
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CountryListResp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader

object CountryManager {

    fun getPhoneCode(): String {
        // Falls back to "+00" when no country code is stored.
        return MembershipState2.countryCode ?: "+00"
    }

    fun findCountryByArea(area: String): CountryListResp.CountryData? {
        // Returns the first entry whose area equals the argument exactly, or null when none
        // matches.
        return MembershipState2.countryList.find { it.area == area }
    }
    /**
     * 获取默认国家编码
     */
    fun getDefaultCountryCode(): String {
        // An unlisted originId uses the configured locCountry, and uses "CN" only when that is
        // also null.
        return when (Membership.mConfig.getOriginId()) {
            "5" -> "BR"// 巴西
            "1" -> "MX"// 墨西哥
            else -> Membership.mConfig.getLocCountry() ?: "CN" // 默认返回中国
        }
    }

    fun getFlagUrl(area: String): String {
        val baseUrl = "http://img0.assets.example/static/passport_flag_png/country_flag/"
        // The base is a non-empty constant, so the result is always the base plus the area and
        // ".png"; for example, area "BR" gives a URL ending in "BR.png".
        return if (TextUtils.isEmpty(baseUrl)) "" else "$baseUrl$area.png"
    }


    // 加载国家列表
    fun loadCountryList(context: Context): List<CountryListResp.CountryData> {
        val gson = Gson()
        val type = object : TypeToken<List<CountryListResp.CountryData>>() {}.type

        // The resource is read and parsed on every call; returning from inside the nested use
        // blocks still closes the reader and the stream.
        context.resources.openRawResource(R.raw.mmb_country_list).use { inputStream ->
            InputStreamReader(inputStream).use { isr ->
                BufferedReader(isr).use { reader ->
                    return gson.fromJson(reader, type)
                }
            }
        }
    }
}
