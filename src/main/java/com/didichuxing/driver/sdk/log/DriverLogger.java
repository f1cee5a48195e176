/*
 * Central logging helper for the driver app, reached through one eagerly created singleton.
 * Persistent logs go through LoggerFactory, which initLogger sets up once from the a_2.f lookup
 * and the app's debuggable state. The print methods write to Logcat only in debuggable builds.
 * buildCrashLog turns a throwable and its cause chain into text headed by device details, and the
 * print, debug and logThrowable paths all use it. The constructor reads sceneType once, and
 * hasSceneType and isSceneTypeOne expose it; trackDiagnose sends a message as an event through
 * OmegaSDKAdapter.trackEvent.
 */
package com.didichuxing.driver.sdk.log;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.facade.AppInfoProxy;
import app.facade.SessionInfoProxy;

import com.didi.sdk.logging.LoggerConfig;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.logging.util.j;
import com.didichuxing.apollo.sdk.k;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.util.AppUtils;
import com.didichuxing.driver.sdk.util.DeviceUtils;
import com.didichuxing.driver.sdk.util.TimeUtils;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Driver统一日志工具
 */
public final class DriverLogger {

    /**
     * Created when the class loads, so the constructor's lookup runs the first time the class is
     * touched, before any initLogger call.
     */
    private static final DriverLogger instance = new DriverLogger();
    /**
     * Zero means unset. It stays zero unless the constructor's lookup returns an object whose a()
     * is true, in which case the 'scene_type' value (default 0) is stored.
     */
    private int sceneType = 0;
    /**
     * Set to true at the start of initLogger, before the config is built, so any later call
     * returns at once.
     */
    public boolean initialized = false;

    /**
     * Returns an empty string for a null throwable, which lets the print and debug methods append
     * the result without checking. Otherwise the text is the device block, a timestamp in
     * yyyy-MM-dd HH:mm:ss.SSS, a 'crashlog:' line and the throwable's own trace. It then adds one
     * 'Caused by:' section for each cause found by following getCause until it returns null.
     */
    public static String buildCrashLog(Context context, Throwable e) {
        if (e == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(describeDevice(context)).append("\n");
        sb.append("crashtime: ").append(TimeUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS")).append("\n");
        sb.append("crashlog:").append("\n");
        sb.append(describeThrowable(e, true));
        Throwable cause = e.getCause();
        while (cause != null) {
            sb.append(describeThrowable(cause, false));
            cause = cause.getCause();
        }
        return sb.toString();
    }

    private static String describeThrowable(Throwable t, boolean main) {
        if (t == null) return "";
        StringBuilder sb = new StringBuilder();
        sb.append(main ? "" : "Caused by: ").append(t.getClass().getName())
                .append(": ").append(t.getLocalizedMessage()).append("\n");
        StackTraceElement[] elements = t.getStackTrace();
        if (null != elements && elements.length > 0) {
            for (StackTraceElement element : elements) {
                sb.append("\tat: ").append(element.getClassName())
                        .append(".").append(element.getMethodName()).append("(")
                        .append(element.getFileName()).append(":").append(element.getLineNumber()).append(")")
                        .append("\n");
            }
        }

        return sb.toString();
    }

    /**
     * Builds four newline-separated lines: manufacturer, model and OS release; the session phone;
     * the IMEI read with the given context; and the app version name.
     */
    public static String describeDevice(Context context) {
        return "device: " + Build.MANUFACTURER + " " + DeviceUtils.getModel() + "(" + Build.VERSION.RELEASE + ")" +
                "\nphone: " + SessionInfoProxy.getInstance().getPhone() +
                "\nimei: " + DeviceUtils.getImei(context) +
                "\napp_ver: " + AppUtils.getVersionName(context);
    }

    public static DriverLogger getInstance() {
        return instance;
    }

    /**
     * Maps null to a single space, so concatenating the message with the crash text never prints
     * the word null.
     */
    private static String safeMessage(String msg) {
        return msg == null ? " " : msg;
    }

    private DriverLogger() {
        // Reads the 'global_driver_log_init_delay' entry once; a null result, or a() returning
        // false, leaves sceneType at 0.
        k toggle2 = com.didichuxing.apollo.sdk.a_2.f("global_driver_log_init_delay");
        boolean allow = toggle2 != null && toggle2.a();
        if (allow) {
            sceneType = toggle2.c().b("scene_type", 0);
        }
    }

    /**
     * 打印信息日志
     *
     * @param message 消息文本
     */
    public void info(String message) {
        info3("Driver", message);
    }

    public void info4(String message) {
        info(message);
    }

    public void info(String tag, String message) {
        info3(tag, message);
    }

    /** A log line under the given tag, as info writes it. */
    public void log(String tag, String message) {
        info3(tag, message);
    }

    /**
     * Verbose lines go to the tagged logger at trace level.
     */
    public void verbose(String tag, String message) {
        LoggerFactory.getLogger(tag).trace(message);
    }

    public void trace(String message) {
        LoggerFactory.getLogger("Driver").trace(message);
    }

    /**
     * Error lines go to the "Driver" logger at error level, in every build like info.
     */
    public void error(String message) {
        LoggerFactory.getLogger("Driver").error(message);
    }

    /**
     * 打印信息日志
     *
     * @param tag     标记
     * @param message 消息文本
     */
    public void info3(String tag, String message) {
        // Passes a null throwable, so the logger receives only the message.
        info2(tag, message, null);
    }

    /**
     * 打印信息日志
     *
     * @param tag     标记
     * @param message 消息文本
     * @param t       异常
     */
    public void info2(String tag, String message, Throwable t) {
        // Unlike the print methods, this path never checks isDebuggable2, so it writes in every
        // build.
        LoggerFactory.getLogger(tag).info(message, t);
    }

    /**
     * android native 方式打印信息日志
     *
     * @param message 消息文本
     */
    public void printInfo(String message) {
        printInfo("Driver", message);
    }

    /**
     * android native 方式打印信息日志
     *
     * @param tag     标记
     * @param message 消息文本
     */
    public void printInfo(String tag, String message) {
        printInfo(tag, message, null);
    }

    /**
     * android native 方式打印错误日志
     *
     * @param message 消息
     */
    public void printError(String message) {
        printError("Driver", message);
    }

    public void logError(String message) {
        printError(message);
    }

    /**
     * android native 方式打印错误日志
     *
     * @param tag     标记
     * @param message 消息
     */
    public void printError(String tag, String message) {
        printError(tag, message, null);
    }

    /**
     * android native 方式打印错误日志
     *
     * @param tag     标记
     * @param message 消息
     * @param t       异常
     */
    public void printError(String tag, String message, Throwable t) {
        // Release builds drop the message entirely. In debug builds a non-null t appends the full
        // crash block, device details included, after the message.
        if (DriverApplication.getInstance().isDebuggable2()) {
            Log.e(tag, safeMessage(message) + DriverLogger.buildCrashLog(DriverApplication.getInstance(), t));
        }
    }

    /**
     * android native方式打印信息日志
     *
     * @param tag     标记
     * @param message 消息文本
     * @param t       异常
     */
    public void printInfo(String tag, String message, Throwable t) {
        if (DriverApplication.getInstance().isDebuggable2()) {
            // Uses the same gating and text layout as printError, at info priority.
            Log.i(tag, safeMessage(message) + DriverLogger.buildCrashLog(DriverApplication.getInstance(), t));
        }
    }

    /**
     * 初始化日志服务
     */
    public void initLogger() {

        // Repeat calls return here, so the configuration below is applied at most once.
        if (initialized) {
            return;
        }

        initialized = true;

        k toggle2 = com.didichuxing.apollo.sdk.a_2.f("ibt_driver_log_v2_toggle");
        boolean allow = toggle2 != null && toggle2.a();
        // If a() returns true on the 'ibt_driver_log_v2_toggle' entry, mode 1 is chosen; a missing
        // entry or false gives 2. The result is passed to B below.
        int sceneMode = allow ? 1 : 2;

        // The byte sizes given to z, x and v multiply out to 146800640 (140 MiB), 5242880 (5 MiB)
        // and 1048576 (1 MiB). r and w follow the debuggable flag, s takes its inverse and t is
        // always true.
        LoggerConfig config = new LoggerConfig.b_2()
                .y(AppInfoProxy.getInstance().getAppId())
                .u(14)
                .z(140 * 1024 * 1024)
                .x(5 * 1024 * 1024)
                .v(1 * 1024 * 1024)
                .r(DriverApplication.getInstance().isDebuggable2())
                .t(true)
                .w(DriverApplication.getInstance().isDebuggable2())
                .s(!DriverApplication.getInstance().isDebuggable2())
                .A(new j<String>() {
                    @Override
                    public String get() {
                        // Evaluated on each get call, so the user id reflects the session at that
                        // moment rather than at init time.
                        return SessionInfoProxy.getInstance().getUserId();
                    }
                })
                .B(sceneMode)
                .q();
        // Passes the application instance as the context.
        LoggerFactory.init(DriverApplication.getInstance(), config);
    }

    public boolean isSceneTypeOne() {
        return sceneType == 1;
    }


    /**
     * True for any nonzero value, while isSceneTypeOne is true only for 1.
     */
    public boolean hasSceneType() {
        return sceneType != 0;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 打印位置信息日志
     *
     * @param message 消息文本
     */
    public void logLocation(String message) {
        // Uses the two-argument getLogger with 'loc' as the second name under the 'Driver' tag;
        // logPush and logLogin differ only in that second name.
        LoggerFactory.getLogger("Driver", "loc").info(message);
    }

    /**
     * 打印推送信息日志
     *
     * @param message 消息文本
     */
    public void logPush(String message) {
        LoggerFactory.getLogger("Driver", "push").info(message);
    }

    /**
     * 打印登录信息日志
     *
     * @param message 消息文本
     */
    public void logLogin(String message) {
        LoggerFactory.getLogger("Driver", "login").info(message);
    }

    /**
     * debug级别日志, 只在调试模式下拼接日志内容, 不输出
     *
     * @param message 要打印的消息内容
     */
    public void debug(String message) {
        debug("Driver", message);
    }

    /**
     * debug级别日志, 只在调试模式下拼接日志内容, 不输出
     *
     * @param tag     标记
     * @param message 要打印的消息内容
     * @param t       异常
     */
    public void debug(String tag, String message, Throwable t) {
        if (DriverApplication.getInstance().isDebuggable2()) {
            new StringBuilder().append(safeMessage(message)).append(DriverLogger.buildCrashLog(DriverApplication.getInstance(), t));
        }
    }

    /**
     * debug级别日志, 只在调试模式下拼接日志内容, 不输出
     *
     * @param tag     标记
     * @param message 要打印的消息内容
     */
    public void debug(String tag, String message) {
        debug(tag, message, null);
    }

    /**
     * 打印警告级别日志, 只在调试模式有效
     *
     * @param tag     标记
     * @param message 要打印的消息内容
     */
    public void printWarn(String tag, String message) {
        printWarn(tag, message, null);
    }

    /**
     * 打印警告级别日志, 只在调试模式有效
     *
     * @param tag     标记
     * @param message 要打印的消息内容
     * @param t       异常
     */
    public void printWarn(String tag, String message, Throwable t) {
        if (DriverApplication.getInstance().isDebuggable2()) {
            Log.w(tag, safeMessage(message) + DriverLogger.buildCrashLog(DriverApplication.getInstance(), t));
        }
    }

    /**
     * 记录异常信息日志
     *
     * @param throwable 异常
     */
    public void logThrowable(Throwable throwable) {
        logThrowable("Driver", throwable);
    }

    /**
     * 记录异常信息日志
     *
     * @param tag       标记
     * @param throwable 异常
     */
    public void logThrowable(String tag, Throwable throwable) {
        // A null throwable logs nothing. Otherwise the formatted crash text becomes the message,
        // and the throwable itself is passed along as well.
        if (throwable == null) return;
        info2(tag, DriverLogger.buildCrashLog(DriverApplication.getInstance(), throwable), throwable);
    }

    /**
     * 记录信息日志
     *
     * @param message 消息
     */
    public void logMessage(String message) {
        info3("Driver", message);
    }

    /**
     * 记录信息日志
     *
     * @param tag     TAG标识
     * @param message 消息
     */
    public void logWithTag(String tag, String message) {
        info3(tag, message);
    }

    /**
     * 埋点上报并记录信息日志
     *
     * @param message 消息
     */
    public void logAndReport(String message) {
        // Reports the event before writing the log line; both get the same message, and the log
        // line uses the 'Driver' tag.
        trackDiagnose(message);
        info(message);
    }

    /**
     * 诊断埋点
     *
     * @param message 消息
     */
    public void trackDiagnose(String message) {
        // Builds a new single-entry map on each call; HashMap accepts a null message as the value.
        Map<String, Object> omegaMap = new HashMap<>();
        omegaMap.put("append_log_msg", message);
        OmegaSDKAdapter.trackEvent("gd_omega_diagnose_track_event", omegaMap);
    }

}
