/*
 * Samples the process's memory and resource usage on a repeating loop and reports it as trace
 * spans. Each tick refreshes SystemInfo, then for every enabled monitor item takes its data,
 * merges in a throttled memory snapshot and reports the map under the item's type. Start and stop
 * are gated by the config key's enabled state and by the loopRunning flag. The lifecycle callback
 * drives both: coming to the foreground starts the loop, and going to the background stops it
 * unless inBackground is set.
 */
package com.didiglobal.performance.oom

import android.app.ActivityManager
import android.os.Debug
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.didiglobal.lambo.TraceFactory
import com.didiglobal.lambo.utils.JsonUtils
import com.didiglobal.performance.oom.Looper.LooperMonitor
import com.didiglobal.performance.oom.track.model.SystemInfo
import tracker.FdMonitor
import tracker.JavaHeapMonitor
import tracker.MonitorItem
import tracker.NativeHeapMonitor
import tracker.ThreadMonitor
import tracker.VmSizeMonitor
import monitor.MonitorChecker
import monitor.MonitorConfig
import monitor.MonitorUtils
import kotlin.math.ceil

object OOMMonitor : LooperMonitor<MonitorConfig>(), LifecycleEventObserver {

    private const val TAG = "OOMMonitor"
    /**
     * Reported in this order on every tick; a disabled item is skipped for that tick, not dropped
     * from the list.
     */
    private val monitors: List<MonitorItem> = listOf(
        ThreadMonitor(),
        FdMonitor(),
        JavaHeapMonitor(),
        NativeHeapMonitor(),
        VmSizeMonitor()
    )
    private var memoryThresholdMb = 450
    private var loopIntervalMs = 1000
    private var heapRatioThreshold = 0.8f
    private var maxRetries = 3
    private var collectIntervalMs = 30000
    private var growthRatioThreshold = 0.05f
    private var nativeThresholdKb = 350000
    private var memoryLevelRatio = 0.9f
    private var maxLevel = 4
    /**
     * Must be assigned before the first tick, because collectMemoryInfo reads it and reading a
     * lateinit before assignment throws.
     */
    private lateinit var mActivityManager: ActivityManager
    private var inBackground = false
    /**
     * Volatile so that a change made by start or stop on one thread is seen by lifecycle callbacks
     * on another.
     */
    @Volatile
    private var loopRunning = false
    private var lastCollectTime = 0L

    private fun collectMemoryInfo(): Map<String, Any> {
        val memoryList = mutableListOf<Map<String, Any>>()
        val timeDelta = System.currentTimeMillis() - lastCollectTime
        // Throttle: with collectIntervalMs at 30000, a new snapshot is taken only once 25000 ms
        // have passed, so within one tick only the first enabled item gets memory data and the
        // rest merge an empty map.
        if (timeDelta < collectIntervalMs - 5000) return mutableMapOf()
        lastCollectTime = System.currentTimeMillis()
        val memoryInfo = ActivityManager.MemoryInfo()
        mActivityManager.getMemoryInfo(memoryInfo)
        val totalMemoryMB = memoryInfo.totalMem / (1024L * 1024L)
        memoryList.add(hashMapOf("memory_type" to "", "memory_value" to totalMemoryMB))
        val availMemoryMB = memoryInfo.availMem / (1024L * 1024L)
        memoryList.add(hashMapOf("memory_type" to "", "memory_value" to availMemoryMB))
        // Total RAM rounded up to whole gigabytes, e.g. 5800 MB gives 5800/1024 ≈ 5.66, ceiled to
        // 6.
        val memoryLevel = ceil(totalMemoryMB * 1.0f / 1024).toInt().toLong()

        val memoryInfoKB = Debug.MemoryInfo()
        Debug.getMemoryInfo(memoryInfoKB)
        val appJavaKB = memoryInfoKB.getMemoryStatKB("summary.java-heap")
        memoryList.add(hashMapOf("memory_type" to "app_mem_java", "memory_value" to appJavaKB))
        val appNativeKB = memoryInfoKB.getMemoryStatKB("summary.native-heap")
        memoryList.add(hashMapOf("memory_type" to "app_mem_native", "memory_value" to appNativeKB))
        val appCodeKB = memoryInfoKB.getMemoryStatKB("summary.code")
        memoryList.add(hashMapOf("memory_type" to "app_mem_code", "memory_value" to appCodeKB))
        val appStackKB = memoryInfoKB.getMemoryStatKB("summary.stack")
        memoryList.add(hashMapOf("memory_type" to "app_mem_stack", "memory_value" to appStackKB))
        val appGraphicsKB = memoryInfoKB.getMemoryStatKB("summary.graphics")
        memoryList.add(hashMapOf("memory_type" to "app_mem_graphics", "memory_value" to appGraphicsKB))
        val appOtherKB = memoryInfoKB.getMemoryStatKB("summary.private-other")
        memoryList.add(hashMapOf("memory_type" to "app_mem_other", "memory_value" to appOtherKB))
        val appSystemKB = memoryInfoKB.getMemoryStatKB("summary.system")
        memoryList.add(hashMapOf("memory_type" to "app_mem_system", "memory_value" to appSystemKB))
        // Sum of the seven breakdown values above, in the same unit they were read in.
        val appMemTotalKB = appJavaKB + appNativeKB + appCodeKB + appStackKB + appGraphicsKB + appOtherKB + appSystemKB
        memoryList.add(hashMapOf("memory_type" to "app_mem_total", "memory_value" to appMemTotalKB))

        val result = hashMapOf<String, Any>()
        result["customs"] = JsonUtils.toJson(memoryList)
        result["memory_level"] = memoryLevel
        result["collect_type"] = "Debug"
        return result
    }

    private fun Debug.MemoryInfo.getMemoryStatKB(key: String?): Int {
        val memInfoKB = getMemoryStat(key)
        // getMemoryStat returns kB as text, so dividing by 1024 gives whole megabytes, truncated:
        // "52224" becomes 51; a key the platform lacks returns null and toInt then throws.
        return memInfoKB.toInt() / 1024
    }

    private fun runMonitors(): Result {
        SystemInfo.refresh()
        for (monitor in monitors) {
            if (monitor.isEnabled()) {
                val data = monitor.data()
                val exData = collectMemoryInfo()
                // The snapshot keys are added into the item's own map, overwriting any entry of
                // the same name.
                data.putAll(exData)
                TraceFactory.newSpan("").report(monitor.type(), data)
            }
        }
        return Result.Done
    }

    override fun interval(): Long {
        return config().interval
    }

    override fun start(immediate: Boolean, repeat: Boolean, delay: Long) {
        if (isInitialized()) {
            // A disabled config key makes start a no-op and leaves loopRunning untouched.
            if (!MonitorUtils.isEnabled(config().key)) {
                return
            }
            Log.i(TAG, "startLoop()")

            // Guards against scheduling the loop twice when start is reached again, as happens on
            // each ON_START.
            if (loopRunning) return
            loopRunning = true

            super.start(immediate, repeat, delay)
        } else if (MonitorChecker.check(this).isUninitialized()) {
            throw RuntimeException("Monitor is not initialized")
        }
    }

    override fun stop() {
        if (isInitialized()) {
            if (!MonitorUtils.isEnabled(config().key)) {
                return
            }

            super.stop()
            Log.i(TAG, "stopLoop()")
            // Cleared only after the loop is stopped, so the next ON_START can start it again.
            loopRunning = false
        } else if (MonitorChecker.check(this).isUninitialized()) {
            throw RuntimeException("Monitor is not initialized")
        }
    }

    override fun call(): Result {
        return runMonitors()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                Log.i(TAG, "foreground")
                if (!loopRunning) {
                    start()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                Log.i(TAG, "background")
                // While inBackground is true, the loop keeps running after the app goes to the
                // background.
                if (!inBackground) {
                    stop()
                }
            }

            else -> Unit
        }
    }

}
