/*
 * Lazily created singleton that wraps a CrashMockCache with named settings for the simulated
 * crash. The setters change only memory until saveCache runs. init loads the file, and
 * scheduleCrash and clearMockCrash act, only when the global_safe_mode_simulator_config toggle is
 * on. scheduleCrash also requires the mock to be enabled.
 */
package com.didiglobal.driver.core.sdk.crash

import android.content.Context
import android.util.Log
import com.didi.sdk.util.ThreadUtils
import com.didichuxing.apollo.sdk.ApolloClient

class CrashMockHelper {

    private val cache = CrashMockCache()
    private val TAG = "CrashMockHeler"
    /**
     * Fallbacks used when the cache has no value. createConfig overwrites them.
     */
    private var defaultMonitorDuration = 5
    private var defaultMaxCrashCount = 3
    private var defaultRecoveryEnable = 0

    fun clearMockCrash() {
        if (!isSafeModeEnabled() || !isCrashMockEnabled()) return
        cache.clear()
    }

    fun saveCache() {
        cache.saveCache()
    }

    companion object {
        private var instance: CrashMockHelper? = null

        fun getInstance(): CrashMockHelper {
            if (instance == null) {
                instance = CrashMockHelper()
            }
            return instance!!
        }

    }

    fun getMaxCrashCount(): Int {
        return cache.getInt("mock_crash_max_count", defaultMaxCrashCount)
    }

    fun createConfig(
        monitorTime: Int,
        maxCrashTime: Int,
        recoveryEnable: Int
    ): CrashConfig {
        // Caller values become the new fallbacks for the getters. For example, createConfig(10, 3,
        // 0) with a cached mock_monitor_duration of 20 returns CrashConfig(20, 3, 0), and
        // getMonitorDuration falls back to 10 if that cached key is later absent.
        defaultMonitorDuration = monitorTime
        defaultMaxCrashCount = maxCrashTime
        defaultRecoveryEnable = recoveryEnable
        return CrashConfig(
            cache.getInt("mock_monitor_duration", monitorTime),
            cache.getInt("mock_crash_max_count", maxCrashTime),
            cache.getInt("mock_recovery_enable", recoveryEnable)
        )
    }

    fun getCrashDuration(): Int {
        // Measured in seconds. The default of 5 gives a 5000 ms delay in scheduleCrash.
        return cache.getInt("mock_crash_duration", 5)
    }

    fun getMonitorDuration(): Int {
        return cache.getInt("mock_monitor_duration", defaultMonitorDuration)
    }

    fun init(context: Context) {
        if (isSafeModeEnabled())
            cache.loadCache(context)
    }

    fun isSafeModeEnabled(): Boolean {
        return ApolloClient.getToggle("global_safe_mode_simulator_config", false).allow()
    }

    fun isCrashMockEnabled(): Boolean {
        return cache.getBoolean("mock_crash_enable", false)
    }

    fun isRecoveryEnabled(): Boolean {
        // Recovery is stored as 1 or 0 by setRecoveryEnabled, and only 1 counts as enabled.
        return cache.getInt("mock_recovery_enable", defaultRecoveryEnable) == 1
    }


    fun scheduleCrash() {
        if (isSafeModeEnabled().not() || isCrashMockEnabled().not())
            return
        val delay = getCrashDuration() * 1000L
        Log.e(TAG, "准备mock crash =》${delay}毫秒之后")
        ThreadUtils.postDelayed(Runnable {
            simulateCrash()
        }, delay)
    }

    private fun simulateCrash() {
        Log.e(TAG, "开始create crash ==》")
        // Integer division by zero throws ArithmeticException on the thread that ThreadUtils posts
        // the runnable to.
        Log.e(TAG, (1 / 0).toString());
    }

    fun setMaxCrashCount(progress: Int) {
        cache.put("mock_crash_max_count", progress)
    }

    fun setCrashDuration(progress: Int) {
        cache.put("mock_crash_duration", progress)
    }

    fun setCrashMockEnabled(isChecked: Boolean) {
        cache.put("mock_crash_enable", isChecked)
    }

    fun setMonitorDuration(progress: Int) {
        cache.put("mock_monitor_duration", progress)
    }

    fun setRecoveryEnabled(isChecked: Boolean) {
        cache.put("mock_recovery_enable", if (isChecked) 1 else 0)
    }


}
