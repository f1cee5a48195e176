/*
 * Guards start-up against repeated crashes: install reads a remote toggle into a CrashConfig and
 * counts crashes that happen within the first monitorTime seconds. The count, time and a trimmed
 * stack persist in a private SharedPreferences file, and the next launch reports them. Once the
 * stored count reaches maxCrashTime, safe mode either wipes the cache directories and restarts the
 * app, or just resets the count. A main-looper Handler ends the watch window (message 1) or
 * restarts the app (message 2), and tracking events raised before OmegaSDK is ready are queued and
 * replayed from its init listener.
 */
package com.didiglobal.driver.core.sdk.crash

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Process
import android.util.Log
import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.driver.sdk.DriverApplication
import com.didichuxing.omega.sdk.OmegaSDK
import com.didichuxing.omega.sdk.common.OmegaConfig
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils
import com.didiglobal.lambo.TraceFactory
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter
import java.util.concurrent.Executors

class CrashMonitor(mContext: Context) : Thread.UncaughtExceptionHandler {

    private var context = mContext

    /**
     * Backing store for crash_count, crash_time and crash_info; clearCrashInfo wipes the whole
     * file.
     */
    private val prefs =
        SharedPreferencesHookUtils.openPreferences(mContext, "driver_crash_monitor", Context.MODE_PRIVATE)
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Set at the start of install; crash_time stores the milliseconds elapsed since this moment.
     */
    private var startTime = 0L

    private val handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // Message 1 is posted delayed by install and removed by uncaughtException; message 2
            // follows the cache wipe.
            when (msg.what) {
                // 监听时间已过,代表启动app未闪退
                1 -> {
                    logMessage("监听结束，开始清除crash缓存")
                    clearCrashInfo()
                }
                // app重启
                2 -> {
                    logMessage("重启app")
                    try {
                        val packageName = context.packageName
                        // A missing launch intent makes !! throw; the catch then leaves the
                        // process running without a restart.
                        val intent =
                            Intent.makeRestartActivityTask(context.packageManager.getLaunchIntentForPackage(packageName)!!.component)
                        context.startActivity(intent)
                        Process.killProcess(Process.myPid())
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                else -> {}
            }
            return true
        }
    })

    /**
     * Events raised before OmegaSDK is ready, replayed in insertion order; a repeated key
     * overwrites its earlier params.
     */
    private val lamboEvents = LinkedHashMap<String, HashMap<String, Any>?>()
    private val omegaEvents = LinkedHashMap<String, HashMap<String, Any>?>()

    fun install() {
        startTime = System.currentTimeMillis()
        CrashMockHelper.getInstance().init(context)
        // Replays both queues on SDK init; events raised while the SDK is already up are sent
        // directly instead.
        OmegaSDK.setInitListener(object : OmegaConfig.InitListener {
            override fun onInit() {
                for (key in lamboEvents.keys) {
                    val params = lamboEvents.get(key)
                    TraceFactory.getProvider().logHighPriority(key, params)

                    logMessage("开始上报Lambo埋点 ===>>>")
                    logMessage("埋点key：$key")
                    logMessage("埋点参数：$params")
                }
                for (key in omegaEvents.keys) {
                    var params = omegaEvents.get(key)
                    OmegaSDKAdapter.trackEvent(key, params)

                    logMessage("开始上报Omega埋点 ===>>>")
                    logMessage("埋点key：$key")
                    logMessage("埋点参数：$params")
                }
            }
        })
        val crashConfig = getCrashConfig()
        logMessage("crashConfig:$crashConfig")
        // A null config, from a disallowed toggle or a read failure, skips reporting, safe mode
        // and handler installation.
        if (crashConfig != null) {
            reportCrashInfo()
            // This count comes from earlier launches, e.g. two prior crashes give 2, which meets
            // maxCrashTime 2; a maxCrashTime of 0 is met by any count.
            val crashCount = prefs.getInt("crash_count", 0)
            if (crashCount >= crashConfig.maxCrashTime) {
                // 直接清理缓存并重启app
                if (crashConfig.recoveryEnable == 1) {
                    if (OmegaSDK.isInit()) {
                        TraceFactory.getProvider().logHighPrioritySimple("进入安全模式并清理缓存")
                        OmegaSDKAdapter.trackEvent("ibt_tech_drv_safe_mode_recovery_delete_cache_ck")
                    } else {
                        lamboEvents["进入安全模式并清理缓存"] = null
                        omegaEvents["ibt_tech_drv_safe_mode_recovery_delete_cache_ck"] = null
                    }
                    clearCrashInfo()
                    clearCacheDirs()
                    // Returning here skips installing the handler; the restart comes from message
                    // 2 after the wipe.
                    return
                } else {
                    // Resets the count; no watch window is posted on this path, so a crash in this
                    // run clears the record instead of counting.
                    clearCrashInfo()
                    if (OmegaSDK.isInit()){
                        TraceFactory.getProvider().logHighPrioritySimple("进入安全模式不清理缓存")
                        OmegaSDKAdapter.trackEvent("ibt_tech_drv_safe_mode_recovery_without_delete_ck")
                    } else {
                        lamboEvents["进入安全模式不清理缓存"] = null
                        omegaEvents["ibt_tech_drv_safe_mode_recovery_without_delete_ck"] = null
                    }
                }
            } else {
                // Otherwise opens the watch window: monitorTime 10 posts message 1 after 10000 ms,
                // and surviving that long clears the record.
                logMessage("开始启动奔溃监听")
                // 开启监听
                handler.sendEmptyMessageDelayed(1, crashConfig.monitorTime * 1000L)
            }

            // 设置监听
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            // The earlier default handler is saved first so uncaughtException can pass every crash
            // on to it.
            Thread.setDefaultUncaughtExceptionHandler(this)
        }

        CrashMockHelper.getInstance().scheduleCrash()
    }

    /**
     * Reads monitor_time, max_crash_time and recovery_enable, each defaulting to 0; returns null
     * when the toggle is not allowed or reading throws.
     */
    private fun getCrashConfig(): CrashConfig? {
        try {
            val toggle = ApolloClient.getToggle("global_driver_safe_model_apollo")
            if (toggle.isAllow) {
                val monitorTime = toggle.config.getInt("monitor_time", 0)
                val maxCrashTime = toggle.config.getInt("max_crash_time", 0)
                val recoveryEnable = toggle.config.getInt("recovery_enable", 0)
                if (CrashMockHelper.getInstance().isSafeModeEnabled()) {
                    return CrashMockHelper.getInstance()
                        .createConfig(monitorTime, maxCrashTime, recoveryEnable)
                }
                return CrashConfig(monitorTime, maxCrashTime, recoveryEnable)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return null
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        logMessage("======== 发生奔溃信息 ========")
        // A pending message 1 means the crash falls inside the watch window; it must be checked
        // before removeMessages runs.
        val isSendEmptyMessage = handler.hasMessages(1)
        // 移除提示消息
        handler.removeMessages(1)
        if (isSendEmptyMessage) {
            // 保存奔溃次数和奔溃信息
            val crashCount = prefs.getInt("crash_count", 0)
            val cuTime = System.currentTimeMillis()
            // E.g. install at 1000 ms and a crash at 4500 ms store crash_time 3500.
            saveCrashInfo(crashCount + 1, cuTime - startTime, t, e)
        } else {
            clearCrashInfo()
        }
        defaultHandler?.uncaughtException(t, e)
    }

    private fun reportCrashInfo() {
        val crashInfo = prefs.getString("crash_info", "")
        logMessage("上报crash信息：$crashInfo")
        if (crashInfo.isNullOrEmpty() || crashInfo == "null") {
            return
        }
        val crashTime = prefs.getLong("crash_time", 0)
        var params: HashMap<String, Any> = HashMap()
        params.put("stack_symbols", crashInfo)
        params.put("launch_to_crash_time", crashTime)
        if (OmegaSDK.isInit()) {
            TraceFactory.getProvider().logHighPriority("启动crash堆栈上报", params)
            OmegaSDKAdapter.trackEvent("tech_drv_safe_mode_crash_info", params)
        } else {
            lamboEvents.put("启动crash堆栈上报", params)
            omegaEvents.put("tech_drv_safe_mode_crash_info", params)
        }
        // Only the stack and time are removed; crash_count stays so the threshold keeps
        // accumulating across launches.
        prefs.edit().remove("crash_info").remove("crash_time").apply()
    }

    private fun saveCrashInfo(crashCount: Int, crashTime: Long, t: Thread, e: Throwable) {
        try {
            val sb = StringBuilder()
            val stackArray: Array<StackTraceElement> = e.stackTrace
            sb.append(e::class.java.name)
            sb.append(": ")
            sb.append(e.localizedMessage)
            sb.append("\n")
            // Frames at indices 0 to 20 are written, so at most 21 stack lines follow the header.
            val maxStackSize = 20
            for ((index, item) in stackArray.withIndex()) {
                if (index <= maxStackSize) {
                    sb.append("\tat: ").append(item.className).append(".")
                        .append(item.methodName).append("(")
                        .append(item.fileName).append(":")
                        .append(item.lineNumber).append(")\n")
                }
            }
            val crashInfo = sb.toString()
            logMessage("saveCrashInfo==> crashCount：$crashCount\ncrashInfo==>$sb")
            // commit writes synchronously, so the record is stored before control passes to the
            // previous handler.
            prefs.edit()
                .putInt("crash_count", crashCount)
                .putLong("crash_time", crashTime)
                .putString("crash_info", crashInfo)
                .commit()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }


    private fun clearCrashInfo() {
        try {
            logMessage("清除crash sp文件")
            // Clears every key, crash_count included, plus the mock crash state.
            prefs.edit().clear().commit()
            CrashMockHelper.getInstance().clearMockCrash()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    private fun clearCacheDirs() {
        try {
            // Deletion runs off the main thread on a new single-thread executor; message 2 is sent
            // only after both directories are deleted.
            ThreadHookUtils.executeHookedOn(
                "com.didiglobal.driver.core.sdk.crash.CrashMonitor:239",
                "ThreadPool",
                Executors.newSingleThreadExecutor(),
                Runnable {
                    logMessage("开始清除缓存")
                    // deleteRecursively removes the directory itself too; externalCacheDir may be
                    // null.
                    context.cacheDir.deleteRecursively()
                    context.externalCacheDir?.deleteRecursively()
                    CrashMockHelper.getInstance().clearMockCrash()
                    handler.sendEmptyMessage(2)
                })
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    private fun logMessage(mssage: String) {
        if (DriverApplication.getInstance().isDebuggable2) {
            Log.i("CrashMonitor", mssage)
        }
    }
}
