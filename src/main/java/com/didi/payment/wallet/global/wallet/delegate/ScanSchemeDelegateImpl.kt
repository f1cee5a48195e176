/*
 * Handles schemes from the scanner only when the action type is PIX and the scheme is not empty.
 * It appends default tracking parameters the scheme lacks, opens the result as a route, and
 * records a scan success. It returns true when it took the scheme. For any other action or an
 * empty scheme, it returns false and does nothing.
 */
package com.didi.payment.wallet.global.wallet.delegate

import android.text.TextUtils
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.wallet.global.wallet.view.view.home.v3.route.HomeScanHandler
import com.didiglobal.pay.paysecure.prepaidcard.UrlQueryHelper
import com.didiglobal.scan.delegate.ScanSchemeDispatcherDelegate
import com.google.gson.JsonObject
import router.UrlRouter
import serviceannotation.ServiceAlias

@ServiceAlias
class ScanSchemeDelegateImpl : ScanSchemeDispatcherDelegate {
    override fun handleScheme(scheme: String, actionType: ScanSchemeDispatcherDelegate.ActionType, jsonObject: JsonObject?): Boolean {
        if (ScanSchemeDispatcherDelegate.ActionType.PIX == actionType && !TextUtils.isEmpty(scheme)) {
            var extraParams = mutableMapOf<String, String>().apply {
                put("intertion_source", "4")
                // Each check is a plain substring match on the whole scheme, so a key found
                // anywhere, even inside a value, skips it. A null resourceId is sent as an empty
                // value.
                if (!scheme.contains("resource_id")) put("resource_id", HomeScanHandler.resourceId ?: "")
                if (!scheme.contains("entry")) put("entry", HomeScanHandler.entry)
                if (!scheme.contains("source_page")) put("source_page", "scan_qrcode")
            }
            UrlRouter.from(UrlQueryHelper.appendParams(scheme, extraParams)).toIntent(
                ApplicationContextProvider.getContext()
            )
            HomeScanHandler.trackScanSuccess()
            return true
        }
        return false
    }
}
