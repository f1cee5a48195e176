/*
 * A handler for a scanned scheme. ScanSchemeDispatcher offers the scheme to each delegate that
 * ServiceLoader finds until one returns true. ActionType.type is the alias of the PinEntryListener
 * the scan page's manual-input buttons use ("pixcode", "pixreceivecode").
 */
package com.didiglobal.scan.delegate

import com.google.gson.JsonObject

interface ScanSchemeDispatcherDelegate {

    fun handleScheme(scheme: String, actionType: ActionType, jsonObject: JsonObject?): Boolean

    enum class ActionType(val type: String) {
        PIX("pixcode"),
        PIXRECEIVE("pixreceivecode")
    }
}
