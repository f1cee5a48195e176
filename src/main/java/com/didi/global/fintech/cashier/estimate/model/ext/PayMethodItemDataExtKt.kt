/*
 * Extension properties and functions that turn a raw PayMethodItemData into what the item views
 * and click handling read: display text, icon, state flags and the click action. Channel 150 items
 * read their card-specific fields instead of the generic ones. getExtra parses the extraInfo JSON
 * into the item's extras map on first use and reuses that map afterwards.
 */
package com.didi.global.fintech.cashier.estimate.model.ext

import android.text.TextUtils
import logging2.AppLogger
import cashier.track.CashierTracker
import com.didi.global.fintech.cashier.estimate.base.ClickAction
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

// region GET
val PayMethodItemData.serverClickAction: ClickAction
    get() {
        // The server's itemStyle decides the action, and a null commonCfg passes null to
        // ClickAction.fromValue.
        return ClickAction.fromValue(commonCfg?.itemStyle)
    }

val PayMethodItemData.title: String
    get() {
        // For channel 150 the card's select suffix wins over its plain suffix. Other channels
        // prefer paymentSelectName and fall back to msg. Every path returns a non-null string,
        // empty when nothing is set.
        if (channelId == 150) {
            if (!cardSelectSuffix.isNullOrEmpty()) return cardSelectSuffix ?: ""
            return cardSuffix ?: ""
        }
        if (!paymentSelectName.isNullOrEmpty()) return paymentSelectName ?: ""
        return msg ?: ""
    }

val PayMethodItemData.subtitle: String?
    get() = when (channelId) {
        120 -> balanceMsg
        150 -> cardStatusDesc
        else -> showMsg
    }

val PayMethodItemData.logoUrl: String?
    get() {
        return if (channelId == 150) cardIcon else iconUrl
    }

fun PayMethodItemData.getFundingSource(): String? {
    return selectedExtInfo?.get("funding_source")?.asString
}

fun <T> PayMethodItemData.getExtra(key: String): T? {
    // Parsing runs only while extras is still null, so after a successful parse later calls reuse
    // the map. If parsing fails, extras stays null and the next call parses again.
    if (!TextUtils.isEmpty(extraInfo) && extras == null) {
        extras = parseExtraJson(extraInfo)
    }
    // Gson reads untyped JSON numbers into a Map<String, Any> as Double, so a caller reading a
    // number should ask for Double.
    return extras?.get(key) as T?
}

// endregion

// region IS
val PayMethodItemData.isChecked: Boolean
    get() = selected == 1

val PayMethodItemData.isAvailable: Boolean
    get() {
        // Only an exact 0 counts as available, checked against cardDisabled for channel 150 and
        // disabled otherwise.
        return if (channelId == 150) cardDisabled == 0 else disabled == 0
    }

val PayMethodItemData.isRecommended: Boolean
    get() = signed == 1

val PayMethodItemData.hasExtraFlag: Boolean
    get() = sufficient != 0

val PayMethodItemData.isPrepayChannel: Boolean
    get() = channelId == 120

val PayMethodItemData.isSpecialChannel: Boolean
    get() = channelId == 190
// endregion

fun PayMethodItemData.getClkAction(): ClickAction {
    val serverClkAction = serverClickAction
    // A mismatch between the server-derived action and the local clkAction is logged and reported,
    // but the server value is always returned.
    if (serverClkAction != clickAction) {
        val errLog = "channelId = $channelId title = $title: serverClkAction = $serverClkAction  localClkAction = $clickAction"
        AppLogger.logError("[Error] $errLog")
        CashierTracker.trackException("scene_estimate", errLog)
    }
    return serverClkAction
}

// The estimate modules and checkers ask for the click action under this name.
fun PayMethodItemData.resolveClickAction(): ClickAction = getClkAction()

private fun parseExtraJson(extraJson: String?): HashMap<String, Any>? {
    return try {
        Gson().fromJson<HashMap<String, Any>>(
            extraJson,
            object : TypeToken<HashMap<String, Any>>() {}.type
        )
    } catch (e: Exception) {
        // Malformed JSON yields null instead of throwing.
        null
    }
}
