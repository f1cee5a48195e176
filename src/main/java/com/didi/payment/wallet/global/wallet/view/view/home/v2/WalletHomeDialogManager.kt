/*
 * Keeps a per-type record of home pop-up displays as a JSON map in WalletSPUtils storage, keyed by
 * the type string. Each PopUpCacheModel holds popUpId, showTimes, firstShowTime and popUpPeriod.
 * obtainDiskPopUpCache reads the map, zeroes counts whose period has elapsed, sets hasShown from
 * the in-memory showCount, writes the map back and returns it. refreshDiskPopUpCache records one
 * display: it marks showCount, reads the map through obtainDiskPopUpCache, then creates or updates
 * the entry for the type and saves it. Dates are stored as yyyy-MM-dd strings, so periods count
 * whole calendar days.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2

import android.content.Context

import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp
import com.didi.payment.wallet.global.utils.WalletSPUtils
import com.google.gson.reflect.TypeToken

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

object WalletHomeDialogManager {
    /**
     * Held only in memory for the life of the process, so hasShown reflects displays recorded
     * since start. Keys are the type concatenated with the popUpId.
     */
    private val showCount = HashMap<String, Boolean>()


    private fun getCurDate(): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val curDate = Date()
        val calendar = Calendar.getInstance()
        calendar.time = curDate
        return format.format(calendar.time)
    }

    /**
     * Returns an empty string for a null or zero period or an unparseable date. Calendar rolls
     * across months, so adding 3 days to the last day of a 31-day month gives the 3rd of the next
     * month.
     */
    private fun getDialogShowNextTime(cur: String, days: Int?): String {
        if (days == null || days == 0) {
            return ""
        }
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            val date = format.parse(cur)
            if (date == null) {
                return ""
            } else {
                val c = Calendar.getInstance()
                c.time = date
                c.add(Calendar.DAY_OF_MONTH, days)
                return format.format(c.time)
            }
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Returns true once today is on or past firstShowTime plus days; a 3-day period that starts on
     * day D clears on day D+3. Parse failures are caught, and the result is then false.
     */
    private fun shouldClearShowCount(showDate: String, days: Int?): Boolean {
        if (days == null || days == 0) {
            return false
        }
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            val showTimeNext = format.parse(getDialogShowNextTime(showDate, days))
            val curDate = format.parse(getCurDate())
            // 展示周期已过，计数需要清零
            if (showTimeNext?.compareTo(curDate)!! <= 0) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 当前显示的map:
     * "1要展示的弹窗类型"：{"popUpId":弹窗id（表示具体哪一张弹窗图片）, "showTimes": 已展示的次数, "firstShowTime": 首次显示时间, "popUpPeriod": 展示的周期天数},
     * "2要展示的弹窗类型"：{"popUpId":弹窗id（表示具体哪一张弹窗图片）, "showTimes": 已展示的次数, "firstShowTime": 首次显示时间, "popUpPeriod": 展示的周期天数}
     */
    fun obtainDiskPopUpCache(context: Context): String {
        // An empty stored string is returned unchanged, and nothing is written.
        val curSrt = WalletSPUtils.getHomeDialogShowStatus(context)
        if (curSrt!!.isEmpty()) {
            return curSrt
        }
        val map: Map<String, PopUpCacheModel>? =
                try {
                    GsonKtx.gson
                        .fromJson<Map<String, PopUpCacheModel>>(
                            curSrt,
                            object : TypeToken<Map<String, PopUpCacheModel>>() {}.type
                        )
                } catch (e: Exception) {
                    null
                }
        // Unparseable JSON returns an empty string and leaves the stored value as it was.
        if (map == null) {
            return ""
        }
        for ((key, value) in map.entries) {
            // Only the count is zeroed here; firstShowTime is renewed later in
            // refreshDiskPopUpCache when the count climbs back to 1.
            value.showTimes =
                    if (shouldClearShowCount(value.firstShowTime, value.popUpPeriod)) 0 else value.showTimes
            value.hasShown = showCount["$key${value.popUpId}"] ?: false
        }
        // The normalized map is saved before returning, so the stored and returned JSON match.
        WalletSPUtils.setHomeDialogShowStatus(context, GsonKtx.toJson(map))
        return GsonKtx.toJson(map)
    }

    /**
     * 获取本地弹窗展示的缓存记录,并且记录一次弹窗展示
     */

    fun refreshDiskPopUpCache(context: Context?, data: WalletPopUpWindowResp.Data?) {
        if (context == null || data == null) {
            return
        }
        // This is marked before the cache is read, so obtainDiskPopUpCache sets hasShown to true
        // for this pop-up in the map that is saved.
        showCount["${data.type}${data.extraInfo?.popUpId}"] = true
        var map: MutableMap<String, PopUpCacheModel?>? = null
        // Reading goes through obtainDiskPopUpCache, so expired counts are already zeroed and
        // stored before they are incremented below.
        val curSrt = obtainDiskPopUpCache(context)
        curSrt?.run {
            map =
                    try {
                        GsonKtx.gson
                            .fromJson<MutableMap<String, PopUpCacheModel?>>(
                                curSrt,
                                object : TypeToken<MutableMap<String, PopUpCacheModel?>>() {}.type
                            )
                    } catch (e: Exception) {
                        null
                    }
        }
        // Gson yields null for an empty string, so with no stored record a fresh map is written
        // that holds only this type with showTimes 1.
        if (map == null) {
            LinkedHashMap<String, PopUpCacheModel>().also {
                it["${data.type}"] = PopUpCacheModel(
                    showTimes = 1,
                    popUpId = data.extraInfo?.popUpId,
                    firstShowTime = getCurDate(),
                    popUpPeriod = data.extraInfo?.popUpPeriod
                )
                WalletSPUtils.setHomeDialogShowStatus(context, GsonKtx.toJson(it))
            }
            return
        }
        map?.run {
            // On the first display for this type, the count is 1 and the period starts today.
            if (this["${data.type}"] == null) {
                this["${data.type}"] = PopUpCacheModel(
                    showTimes = 1,
                    popUpId = data.extraInfo?.popUpId,
                    firstShowTime = getCurDate(),
                    popUpPeriod = data.extraInfo?.popUpPeriod
                )
            } else {
                this["${data.type}"]?.run {
                    // The same popUpId increments the count, for example from 2 to 3; a different
                    // id restarts the count at 1 and replaces the stored id.
                    showTimes = if (popUpId == data.extraInfo?.popUpId) {
                        showTimes.plus(1)
                    } else {
                        1
                    }
                    popUpId = data.extraInfo?.popUpId
                    // The start date is renewed whenever the count lands on 1: for a new id, or
                    // for the same id whose count was zeroed after its period expired, since 0 + 1
                    // = 1.
                    firstShowTime = if (showTimes == 1) getCurDate() else firstShowTime
                    // The period always comes from the latest data, so a changed period is
                    // measured from the existing firstShowTime.
                    popUpPeriod = data.extraInfo?.popUpPeriod
                }
            }
            WalletSPUtils.setHomeDialogShowStatus(context, GsonKtx.toJson(this))
        }
    }
}
