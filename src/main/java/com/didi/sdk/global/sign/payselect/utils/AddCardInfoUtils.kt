/*
 * Pulls a single field out of the toAddCardInfo JSON carried by a channel-150 entry of a
 * pay-method list parameter.
 */
package com.didi.sdk.global.sign.payselect.utils

import android.text.TextUtils
import com.didi.sdk.global.DidiGlobalPayMethodListData.PayMethodInfo
import com.didi.sdk.global.DidiGlobalPayMethodListData.PayMethodListParam
import org.json.JSONException
import org.json.JSONObject

object AddCardInfoUtils {

    /**
     * 从渠道150的toAddCardInfo中读取指定字段
     */
    @JvmStatic
    fun getAddCardInfoField(
        payMethodListParam: PayMethodListParam?,
        key: String?
    ): String? {
        // Returns "" when the list is null, when no channel-150 entry has non-empty JSON, or when
        // the key is absent, since optString defaults to "".
        var value = ""
        if (payMethodListParam?.list == null) {
            return ""
        }
        val payMethodInfos: List<PayMethodInfo> = payMethodListParam.list
        for (info in payMethodInfos) {
            if (info.channelId != 150) continue
            val addCardInfo = info.toAddCardInfo
            if (TextUtils.isEmpty(addCardInfo)) continue
            try {
                value = JSONObject(addCardInfo).optString(key)
            } catch (e: JSONException) {
                e.printStackTrace()
                // Malformed JSON moves on to the next channel-150 entry; the first entry that
                // parses ends the loop, even if it lacks the key.
                continue
            }
            break
        }
        return value
    }
}
