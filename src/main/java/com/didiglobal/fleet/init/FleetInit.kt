/*
 * Runs the "Fleet" startup job, which connects app-wide services when the host runs it. execute
 * sets up the message center, sets the location update interval to normal, and registers a
 * listener for activity state changes. It then starts LamboSDK with a network-time clock and an
 * event callback, and hands font updating and OneSdk setup to ScheduleHelper. The nested types are
 * created and passed in only here. OrderInfoInjector adds stored order data to events that carry
 * an order id.
 */
package com.didiglobal.fleet.init

import android.app.Activity
import app.facade.LocationServiceProxy
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption
import com.didichuxing.driver.sdk.DriverApplication
import com.didichuxing.driver.sdk.LifecycleHost
import com.didichuxing.driver.sdk.sched.ScheduleHelper
import com.didichuxing.driver.sdk.util.TimeUtils
import com.didiglobal.driver.core.MmkvHelper
import com.didiglobal.driver.core.app.base.ActivityStateManager
import com.didiglobal.driver.core.init.InitJob
import com.didiglobal.fleet.msgcenter.MsgCenterInit
import com.didiglobal.lambo.EventCallback
import com.didiglobal.lambo.LamboSDK
import com.didiglobal.lambo.TimeProvider
import com.didi.security.onesdk.OneSdk
import com.zaldanix.font.FontManager
import analysis.ReporterSingleton
import android.text.TextUtils
import serviceannotation.ServiceAlias

@ServiceAlias
class FleetInit : InitJob() {
    override fun getName(): String = "Fleet"

    override fun execute(app: LifecycleHost) {
        val application = app.application
        MsgCenterInit.init(application)
        LocationServiceProxy.getInstance().setUpdateInterval(DIDILocationUpdateOption.IntervalMode.NORMAL)
        ActivityStateManager.getInstance().addListener(AppVisitListener())
        // The time provider and monitor callback are set after init, in the order shown, so the
        // SDK's timestamps and event hooks come from this class.
        LamboSDK.init(DriverApplication.getInstance(), "ibt_driver_lambo_config", "ibt")
        LamboSDK.setTimeProvider(ClockProvider)
        LamboSDK.setMonitorCallback(OrderInfoInjector())
        // Font updating and OneSdk init run as a Runnable through ScheduleHelper instead of
        // inline, so execute returns without waiting for them.
        ScheduleHelper.getInstance().execute(InitTask(app))
    }

    private class AppVisitListener : ActivityStateManager.StateListener {
        override fun onStateChanged(type: Int, activity: Activity?) {
            // Only state type 2 is handled. It writes three values under the same "app_visit_info"
            // store each time, so the visit time is overwritten with the latest change.
            if (type == 2) {
                MmkvHelper.putLong("app_visit_info", "app_visit_time", System.currentTimeMillis())
                MmkvHelper.putBoolean("app_visit_info", "app_visit_is_cold", false)
                MmkvHelper.putBoolean("app_visit_info", "app_visit_switch_background", true)
            }
        }
    }

    private class InitTask(private val context: LifecycleHost) : Runnable {
        override fun run() {
            FontManager.getOrCreate(context.application).updateFonts()
            OneSdk.init(context.application)
        }
    }

    /**
     * SDK timestamps come from TimeUtils.getNtpTime instead of System.currentTimeMillis, so they
     * do not follow the device clock.
     */
    private object ClockProvider : TimeProvider {
        override fun getTimestamp(): Long = TimeUtils.getNtpTime()
    }

    private class OrderInfoInjector : EventCallback {
        /**
         * Null params return null. "oid" is checked before "orderId", so when both keys are
         * present only "oid" is used. An empty id falls through, and params is returned unchanged.
         */
        override fun onEvent(event: String?, applicationName: String?, params: Map<String, Any>?): Map<String, Any>? {
            if (params == null) {
                return null
            }

            if (params.containsKey("oid")) {
                val oid = params["oid"].toString()

                if (!TextUtils.isEmpty(oid)) {
                    val requestInfo = ReporterSingleton.getInstance().getOrderInfo(oid)
                    // The event params are copied over the stored order info, so event values win
                    // when a key is on both sides. For example, stored {x=9, a=0} plus params
                    // {oid=42, a=1} gives {x=9, a=1} once "oid" is dropped.
                    requestInfo.putAll(params)
                    requestInfo.remove("oid")

                    return requestInfo
                }
            } else if (params.containsKey("orderId")) {
                val orderId = params["orderId"].toString()

                if (!TextUtils.isEmpty(orderId)) {
                    val requestInfo = ReporterSingleton.getInstance().getOrderInfo(orderId)
                    requestInfo.putAll(params)
                    requestInfo.remove("oid")

                    return requestInfo
                }
            }
            return params
        }
    }
}
