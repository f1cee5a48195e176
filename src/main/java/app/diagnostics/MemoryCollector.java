/*
 * Samples system and app memory for named scenes and sends the figures as an analytics event. A
 * lazily created singleton reads remote toggles once, in its constructor, to decide whether
 * sampling is on, which thresholds apply and whether span tracking starts at attach; devices below
 * the memory limit are excluded. onEvent drives collectMemory. After the first sample,
 * collectMemory continues only while earlier samples stayed under the time threshold and the
 * rounded-up total memory in GB reaches memoryLevel, or while tracking is on.
 */
package app.diagnostics;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didiglobal.lambo.SpanHolder;
import com.didiglobal.lambo.utils.JsonUtils;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MemoryCollector {

    private static MemoryCollector instance; // 单例
    private boolean enabled = false; // 是否开启采集 灰度

    private boolean withinTimeLimit = true; // 是否在阈值控制下采集
    private int memoryLevel = 4; // 总内存达到N GB才采集

    private int timeThreshold = 500; // 内存采集耗时超过N ms后不再采集
    private int memoryLevelLimit = 4; // 总内存M GB以下不采集

    private boolean memoryTrack = false; //是否开启lambo内存采集

    /**
     * Stays -1 until the first sample; after that it holds the device's total memory in GB,
     * rounded up, which the gate in collectMemory compares with memoryLevel.
     */
    private long lastLevel = -1;

    private Map<String, Integer> memoryMapA = new HashMap<>();
    private Map<String, Integer> memoryMapB = new HashMap<>();

    private ActivityManager activityManager;

    public MemoryCollector() {
        activityManager = (ActivityManager) DriverApplication.getInstance().getApplication().getSystemService(Context.ACTIVITY_SERVICE);

        // 默认关闭
        ApolloToggle2 toggle = ApolloClient.getToggle("ibt_driver_memory_collect");
        // When the toggle allows it, the three thresholds come from experiment params. Otherwise
        // sampling stays off and the field defaults remain.
        if (toggle.allow()) {
            enabled = true;
            memoryLevel = toggle.getExperiment().getParam("memory_level", Integer.valueOf(4)).intValue();
            memoryLevelLimit = toggle.getExperiment().getParam("memory_level_limit", Integer.valueOf(4)).intValue();
            timeThreshold = toggle.getExperiment().getParam("time_threshold", Integer.valueOf(50)).intValue();
        }

        ApolloToggle2 trackToggle = ApolloClient.getToggle("ibt_driver_apm_lambo_collect");
        if (trackToggle.allow()) {
            // Tracking is on only when the param equals exactly 1.
            memoryTrack = trackToggle.getExperiment().getParam("memoryTrack", Integer.valueOf(0)) == 1;
        }

        // 低内存设备不采集
        if (getTotalMemoryGb() < memoryLevelLimit) {
            // Bytes are divided by 2^30 and rounded up, so 3.6 GB counts as 4 and passes the
            // default limit of 4, while 2.8 GB counts as 3 and turns sampling off. A failed read
            // gives 0, which also disables sampling and overrides a toggle that enabled it.
            enabled = false;
        }
    }

    private Map<String, Object> collectMemory(String scene) {
        // The first call always samples because lastLevel is still -1. Later calls return an empty
        // map, which onEvent does not send, unless tracking is on or both the time limit held and
        // the level reached memoryLevel.
        if (lastLevel != -1) {
            // 控制总开关
            if (!(withinTimeLimit && lastLevel >= memoryLevel) && !memoryTrack) {
                return new HashMap<>();
            }
        }

        List<Map> customs = new ArrayList<>();
        long st = System.currentTimeMillis();

        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memInfo);

        // 手机系统的总内存
        long sysTotal = memInfo.totalMem / (1024 * 1024);
        Map map = new HashMap(2);
        map.put("memory_type", "sys_mem_total");
        map.put("memory_value", sysTotal);
        customs.add(map);

        // 系统的剩余内存
        long sysAvail = memInfo.availMem / (1024 * 1024);
        map = new HashMap(2);
        map.put("memory_type", "sys_mem_avail");
        map.put("memory_value", sysAvail);
        customs.add(map);

        // Rounds MB up to whole GB: 5,800 MB gives 5.66, and ceil makes it 6.
        int totalMemoryLevel = (int) Math.ceil(sysTotal * 1f / 1024);
        lastLevel = totalMemoryLevel;

        Debug.MemoryInfo debugMemInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(debugMemInfo);

        // Java堆内存
        int javaHeap = getMemoryStatMb(debugMemInfo, "summary.java-heap");
        map = new HashMap(2);
        map.put("memory_type", "app_mem_java");
        map.put("memory_value", javaHeap);
        customs.add(map);

        // Native堆内存
        int nativeHeap = getMemoryStatMb(debugMemInfo, "summary.native-heap");
        map = new HashMap(2);
        map.put("memory_type", "app_mem_native");
        map.put("memory_value", nativeHeap);
        customs.add(map);

        // Code堆内存
        int code = getMemoryStatMb(debugMemInfo, "summary.code");
        map = new HashMap(2);
        map.put("memory_type", "app_mem_code");
        map.put("memory_value", code);
        customs.add(map);

        // Stack堆内存
        int stack = getMemoryStatMb(debugMemInfo, "summary.stack");
        map = new HashMap(2);
        map.put("memory_type", "app_mem_stack");
        map.put("memory_value", stack);
        customs.add(map);

        // Graphics堆内存
        int graphics = getMemoryStatMb(debugMemInfo, "summary.graphics");
        map = new HashMap(2);
        map.put("memory_type", "app_mem_graphics");
        map.put("memory_value", graphics);
        customs.add(map);

        // 其他私有堆内存
        int otherPSS = getMemoryStatMb(debugMemInfo, "summary.private-other");
        map = new HashMap(2);
        map.put("memory_type", "app_mem_other");
        map.put("memory_value", otherPSS);
        customs.add(map);

        // Global PSS Mem
        int sumSystem = getMemoryStatMb(debugMemInfo, "summary.system");
        map = new HashMap(2);
        map.put("memory_type", "app_mem_system");
        map.put("memory_value", sumSystem);
        customs.add(map);

        // Adds the seven categories, each already truncated to whole MB, so the sum can be a few
        // MB below the exact total.
        int sumTotal = javaHeap + nativeHeap + code + stack + graphics + otherPSS + sumSystem;
        map = new HashMap(2);
        map.put("memory_type", "app_mem_total");
        map.put("memory_value", sumTotal);
        customs.add(map);

        long t = System.currentTimeMillis() - st;

        // 阈值控制，超过阈值下次不获取内存
        if (t > timeThreshold) {
            // The timing covers only the reads above. One sample slower than timeThreshold ms
            // clears the flag for good, and the gate at the top then stops later samples unless
            // tracking is on.
            withinTimeLimit = false;
        }

        if (DriverApplication.getInstance().isDebuggable2()) {
            StringBuilder sb = new StringBuilder();
            sb.append(scene);
            sb.append(": sysTotal: ");
            sb.append(sysTotal);
            sb.append(", sysAvail: ");
            sb.append(sysAvail);

            StringBuilder sb1 = new StringBuilder("1- ");
            sb1.append(scene);
            sb1.append(": MemoryInfo: ");
            sb1.append(sumTotal);
            sb1.append(", jvm: ");
            sb1.append(javaHeap);
            sb1.append(", code: ");
            sb1.append(code);
            sb1.append(", stack: ");
            sb1.append(stack);
            sb1.append(", native: ");
            sb1.append(nativeHeap);
            sb1.append(", graphics: ");
            sb1.append(graphics);
            sb1.append(", other: ");
            sb1.append(otherPSS);
            sb1.append(", system: ");
            sb1.append(sumSystem);
            sb1.append(", t: ");
            sb1.append(t);
        }

        // The payload holds the scene, the per-type list as JSON text, the GB level and a fixed
        // collect type.
        Map param = new HashMap();
        param.put("scene_name", scene);
        param.put("customs", JsonUtils.toJson(customs));
        param.put("memory_level", lastLevel);
        param.put("collect_type", "Debug");

        return param;
    }

    /**
     * Creates the instance on first use, which is the only time the toggles and total memory are
     * read.
     */
    public static MemoryCollector getInstance() {
        if (instance == null) {
            instance = new MemoryCollector();
        }
        return instance;
    }

    // 获取总内存（GB）
    private int getTotalMemoryGb() {
        int total = 0;
        try {
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);
            total = (int) Math.ceil(memInfo.totalMem * 1f / (1024 * 1024 * 1024));
        } catch (Exception e) {
        }
        return total;
    }

    /**
     * Debug memory stats are KB strings; integer division truncates to MB, so 153,700 KB becomes
     * 150. A missing or non-numeric stat makes parseInt throw NumberFormatException, and nothing
     * on this path catches it.
     */
    private static int getMemoryStatMb(Debug.MemoryInfo debugMemInfo, String str) {
        return Integer.parseInt(debugMemInfo.getMemoryStat(str)) / 1024;
    }

    /**
     * Span tracking starts on the attach scene whenever memoryTrack is set, even when sampling is
     * disabled.
     */
    public void onEvent(String scene) {
        if (memoryTrack && Objects.equals(scene, "ON_APPLICATION_ATTACH")) {
            SpanHolder.getProvider().start();
        }

        if (!enabled) {
            return;
        }
        Map memInfo = collectMemory(scene);
        if (!memInfo.isEmpty()) {
            OmegaSDKAdapter.trackEvent("tech_scene_memory", memInfo);
        }
    }
}
