/*
 * Reports battery level changes to analytics while a remote toggle allows it. register installs
 * one battery-change receiver per process. Each broadcast becomes a percentage, and an event is
 * tracked only when the level has moved by at least the remote threshold since the last report.
 * The toggle is checked again on every broadcast, so switching it off stops reporting without
 * unregistering the receiver.
 */
package com.didiglobal.driver.core.support.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import com.didichuxing.apollo.sdk.ApolloClient
import com.didiglobal.driver.core.support.util.hook.ReceiverRegistrar
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter
import kotlin.math.abs

/**
 * 电量监控
 */
object BatteryMonitor {

    // 电量广播接收器是否已注册
    private var registered = false

    private fun readEnabled(): Boolean {
        return ApolloClient.getToggle("global_driver_battery_monitor").isAllowed()
    }

    /**
     * Returns the experiment's change_level (default 5) while the toggle is on. When it is off,
     * Int.MAX_VALUE keeps every delta below the threshold.
     */
    private fun readThreshold(): Int {
        val feature = ApolloClient.getToggle("global_driver_battery_monitor")
        if (feature.isAllowed()) {
            return feature.getExperiment().getIntParam("change_level", 5)
        }
        return Int.MAX_VALUE
    }

    @JvmStatic
    fun register(ctx: Context) {
        // registered is set only after a real registration, so a call made while the toggle is off
        // leaves a later call free to register.
        if (readEnabled()) {
            if (!registered) {
                val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                // From API 33 on, Android requires an explicit exported or not-exported flag when
                // a receiver is registered at runtime.
                if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverRegistrar.registerReceiverWithFlags(
                        ctx,
                        BatteryReceiver(),
                        filter,
                        Context.RECEIVER_EXPORTED
                    )
                } else {
                    ReceiverRegistrar.registerReceiver(ctx, BatteryReceiver(), filter)
                }
                registered = true
            }
        }
    }

    /**
     * 电量变化广播接收器
     */
    class BatteryReceiver : BroadcastReceiver() {

        /**
         * 电量百分比
         */
        private var lastPercent = 0f

        /**
         * 上次监听到的时间（秒）
         */
        private var lastTimestamp = 0

        override fun onReceive(ctx: Context, intent: Intent) {
            try {
                if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                    val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                    val isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING)
                            || (status == BatteryManager.BATTERY_STATUS_FULL)
                    // A scale of zero or less would break the division, so such broadcasts are
                    // skipped. For example, level 45 with scale 50 gives 90%.
                    if (scale > 0) {
                        reportChange(level * 100F / scale, isCharging)
                    }
                }
            } catch (ignored: Throwable) {
            }
        }

        private fun reportChange(percent: Float, isCharging: Boolean) {
            if (!BatteryMonitor.readEnabled()) return
            // The comparison is against the last reported value, not the last received one. With
            // threshold 5 and a last report of 80, readings 77 and 76 are skipped and 75 is
            // reported with delta 5. Because lastPercent starts at 0, the first reading of 5% or
            // more is reported.
            if (lastPercent != percent) {
                val threshold = BatteryMonitor.readThreshold() // 上报阈值
                val delta = abs(percent - lastPercent)
                if (delta < threshold) {
                    return
                }
                lastPercent = percent
                val ts = System.currentTimeMillis() / 1000
                // The first report carries -1 as its duration; later reports carry the seconds
                // since the previous report.
                val duration = if (0 == lastTimestamp) { -1L } else { ts - lastTimestamp }
                lastTimestamp = ts.toInt()

                OmegaSDKAdapter.trackEvent(
                    "tech_global_driver_battery_changed",
                    hashMapOf<String, Any>(
                        "battery_percent" to percent,
                        "delta_percent" to delta,
                        "is_charging" to isCharging,
                        "change_duration" to duration,
                    )
                )
            }
        }

    }

}
