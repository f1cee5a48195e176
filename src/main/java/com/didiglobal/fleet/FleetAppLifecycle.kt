/*
 * Sets up the fleet app's shared services when the application host is created. onCreate
 * initializes the message center and the location update interval. It registers an activity state
 * listener that records visit time and background flags in the app_visit_info store. It also
 * configures the Lambo SDK with an NTP-based time source and with a callback that merges order
 * data into event parameters. Finally it hands font updating and security initialization to
 * ScheduleHelper as one task.
 */
package com.didiglobal.fleet

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import app.facade.LocationServiceProxy
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption
import com.didichuxing.driver.sdk.DriverApplication
import com.didichuxing.driver.sdk.DriverLifecycleListener
import com.didichuxing.driver.sdk.LifecycleHost
import com.didichuxing.driver.sdk.sched.ScheduleHelper
import com.didichuxing.driver.sdk.util.TimeUtils
import com.didiglobal.driver.core.MmkvHelper
import com.didiglobal.driver.core.app.base.ActivityStateManager
import com.didiglobal.fleet.msgcenter.MsgCenterInit
import com.didiglobal.lambo.EventCallback
import com.didiglobal.lambo.LamboSDK
import com.didiglobal.lambo.TimeProvider
import com.zaldanix.font.FontManager
import serviceannotation.ServiceAlias
import analysis.ReporterSingleton

/**
 * Keeps no state of its own; all setup happens in onCreate.
 */
@ServiceAlias
class FleetAppLifecycle : DriverLifecycleListener {

    override fun onCreate(context: LifecycleHost) {
        // 初始化消息中心
        MsgCenterInit.init(context.application)
        // 初始化定位服务
        LocationServiceProxy.getInstance()
            .setUpdateInterval(DIDILocationUpdateOption.IntervalMode.NORMAL)
        // For state 2 the listener stores the current wall-clock time as the last visit, clears
        // the cold-start flag and sets the switched-to-background flag; other states write
        // nothing.
        ActivityStateManager.getInstance().addListener(object :
            ActivityStateManager.StateListener {
            override fun onStateChanged(newState: Int, activity: Activity?) {
                if (newState == 2) {
                    MmkvHelper.putLong(
                        "app_visit_info",
                        "app_visit_time",
                        System.currentTimeMillis()
                    )
                    MmkvHelper.putBoolean("app_visit_info", "app_visit_is_cold", false)
                    MmkvHelper.putBoolean(
                        "app_visit_info",
                        "app_visit_switch_background",
                        true
                    )
                }
            }
        })
        // lambo
        LamboSDK.init(
            DriverApplication.getInstance(),
            "ibt_driver_lambo_config",
            "ibt"
        )
        // Lambo events are stamped with TimeUtils.getNtpTime through ElapsedTimeSource.
        LamboSDK.setTimeProvider(ElapsedTimeSource)
        // Returns the parameter map Lambo should use: a null map gives null, an event naming a
        // non-empty order id gets that order's common info merged in, and anything else is passed
        // back unchanged.
        LamboSDK.setMonitorCallback(object : EventCallback {
            override fun onEvent(
                category: String?,
                action: String?,
                params: Map<String, Any>?
            ): Map<String, Any>? {
                params ?: return null
                if (params.containsKey("oid")) {
                    val orderId = params.get("oid").toString()
                    if (!TextUtils.isEmpty(orderId)) {
                        val commonParams =
                            ReporterSingleton.getInstance().getOrderInfo(orderId)
                        // putAll runs after getOrderInfo, so event keys override same-named order
                        // keys. Example: order info {city=X} and params {oid=7, act=tap} give
                        // {city=X, act=tap} once oid is removed.
                        commonParams.putAll(params)
                        commonParams.remove("oid")
                        return commonParams
                    }
                } else if (params.containsKey("orderId")) {
                    // Checked only when oid is absent; the merge is the same, and only oid is
                    // removed, so orderId stays in the returned map.
                    val orderId = params.get("orderId").toString()
                    if (!TextUtils.isEmpty(orderId)) {
                        val commonParams =
                            ReporterSingleton.getInstance().getOrderInfo(orderId)
                        commonParams.putAll(params)
                        commonParams.remove("oid")
                        return commonParams
                    }
                }
                // Also reached when the order id string is empty.
                return params
            }

        })
        // Font update runs before OneSdk initialization, both inside a single task.
        ScheduleHelper.getInstance().execute {
            FontManager.getOrCreate(context.application).updateFonts()
            com.didi.security.onesdk.OneSdk.init(context.application)
        }
    }

    /**
     * Supplies NTP time from TimeUtils, not elapsed time.
     */
    object ElapsedTimeSource : TimeProvider {
        override fun getTimestamp(): Long {
            return TimeUtils.getNtpTime()
        }
    }

    override fun onConfigurationChanged(host: LifecycleHost?, newConfig: Configuration?) {
    }

    override fun onLowMemory(host: LifecycleHost?) {
    }

    override fun onProcessExit(host: LifecycleHost?) {
    }

    override fun onTerminate(host: LifecycleHost?) {
    }

    override fun onTrimMemory(host: LifecycleHost?, level: Int) {
    }

    override fun onAttachBaseContext(host: LifecycleHost?, base: Context?) {
    }
}
