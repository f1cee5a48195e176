/*
 * Exposes openLocalNavigation to H5 pages. It reads a destination from the JSON the page sends and
 * starts navigation from the current activity through EventReporter, then logs either the inputs
 * or the error.
 */
package com.didiglobal.driver.core.support.webview.module

import androidx.annotation.Keep
import com.didi.common.map.model.LatLng
import com.didi.onehybrid.container.HybridableContainer
import com.didi.onehybrid.jsbridge.JsMethod
import com.didichuxing.driver.sdk.BaseRawActivity
import com.didichuxing.driver.sdk.log.DriverLogger
import com.didiglobal.api.hybrid.AbstractHybridModule
import com.didiglobal.api.hybrid.HybridModuleName
import filter.EventReporter
import org.json.JSONObject

@HybridModuleName("RussiaMapNavigationModule")
class RussiaMapNavigationModule(container: HybridableContainer) : AbstractHybridModule(container) {
    @Keep
    @JsMethod("openLocalNavigation")
    fun openLocalNavigation(bundle: JSONObject?) {
        // A null bundle is ignored without logging.
        if (bundle != null) {
            try {
                // JSONObject.getDouble also accepts whole numbers such as 30; a missing key
                // throws, and ends up in the catch.
                val latitude: Double = bundle.getDouble("latitude")
                val longitude: Double = bundle.getDouble("longitude")
                val destName: String = bundle.get("destName") as String
                // The last navigate argument is always an empty string.
                EventReporter.getInstance().navigate(BaseRawActivity.getCurrentActivity(),
                    LatLng(latitude, longitude), destName, "")
                DriverLogger.getInstance().info("RussiaMapNavigationModule openLocalNavigation info : latitude="+latitude+" longitude="+longitude+"  destName="+destName)
            } catch (e: Exception) {
                e.printStackTrace()
                DriverLogger.getInstance().info("RussiaMapNavigationModule openLocalNavigation error: "+e.message)
            }
        }
    }
}
