/*
 * Bridges the app's analytics interfaces to the AppsFlyer SDK: init starts the SDK, trackEvent
 * forwards events, and both UID lookups read the AppsFlyer ID. Customer-id upload and debug mode
 * go to DDAppFlyerLib.
 */
package com.didiglobal.driver

import android.app.Application
import android.content.Context
import app.bridge.AnalyticsApi
import app.facade.AnalyticsTracker
import com.appsflyer.AppsFlyerLib
import com.didichuxing.driver.sdk.DriverApplication
import com.didichuxing.ms.appflyer.DDAppFlyerLib
import serviceannotation.ServiceAlias

@ServiceAlias
class AppsFlyerAnalyticsTracker : AnalyticsApi, AnalyticsTracker {
    /**
     * Queries the UID against the application context, calling the SDK twice, and yields an empty
     * string when it returns null.
     */
    override fun getAppsFlyerUid(): String =
        if (AppsFlyerLib.getInstance().getAppsFlyerUID(DriverApplication.getInstance().applicationContext) != null) {
            AppsFlyerLib.getInstance()
                .getAppsFlyerUID(DriverApplication.getInstance().applicationContext)!!
        } else ""

    /**
     * Returns the AppsFlyer UID for the given context rather than a separate channel value; null
     * becomes an empty string.
     */
    override fun getChannel(context: Context): String {
        return if (AppsFlyerLib.getInstance().getAppsFlyerUID(context) != null)
            AppsFlyerLib.getInstance().getAppsFlyerUID(context)!!
        else ""
    }

    override fun init(context: Context) {
        AppsFlyerLib.getInstance().start(context)
    }

    override fun trackEvent(
        context: Context,
        key: String,
        map: Map<String, Any>?
    ) {
        // A null map is passed through to logEvent unchanged.
        AppsFlyerLib.getInstance().logEvent(context, key, map)
    }

    override fun delayUploadCustomerId(app: Application, customerId: String?) {
        DDAppFlyerLib.delayUploadCustomerId(app, customerId)
    }

    override fun setDebuggable(debuggable: Boolean) {
        DDAppFlyerLib.setDebuggable(debuggable)
    }
}
