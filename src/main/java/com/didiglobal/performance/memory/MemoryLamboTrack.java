/*
 * Samples device and process memory and reports it through a span recorder or an event tracker,
 * chosen by a remote toggle. `initTracking` must run first. It reads the toggle parameters and
 * starts the span provider in the span environments. It fetches the `ActivityManager`, and turns
 * off the `ENV_OMEGA` environment on devices below the memory level limit. `track` then reports
 * only while the app is in the foreground: it builds a map through `buildMemoryData` and sends it
 * with `reportMemory` or `trackEvent`. The shared state is the singleton's fields, chiefly `trackEnv`
 * and the one-way `collecting` flag.
 */
package com.didiglobal.performance.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didiglobal.lambo.SpanHolder;
import com.didiglobal.lambo.utils.ForegroundMonitor;
import com.didiglobal.lambo.utils.JsonUtils;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 进程粒度的内存数据采集上报
 */
public class MemoryLamboTrack {

    private Map<String, Object> buildMemoryData(String trackKey) {

        // Each entry is a two-key map pairing a `memory_type` label with a `memory_value` in MB.
        List<Map<String, Object>> customs = new ArrayList<>();

        // total memory
        long startTime = System.currentTimeMillis();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Bytes to whole megabytes (1048576 = 1024 * 1024), truncated.
        long totalMemory = memoryInfo.totalMem / 1048576;
        Map<String, Object> totalTrack = new HashMap<>(2);
        totalTrack.put(TRACK_KEY_TL, "sys_mem_total");
        totalTrack.put(TRACK_KEY_VL, totalMemory);
        customs.add(totalTrack);

        // available memory
        long availableMemory = memoryInfo.availMem / 1048576;
        Map<String, Object> availableTrack = new HashMap<>(2);
        availableTrack.put(TRACK_KEY_TL, "sys_mem_avail");
        availableTrack.put(TRACK_KEY_VL, availableMemory);
        customs.add(availableTrack);

        // Total RAM in GB, rounded up: 5800 MB gives 5800 / 1024 = 5.66, which becomes 6.
        long memoryLevel = (int) Math.ceil((totalMemory * 1.0f) / 1024);

        // Per-process detail runs only while `collecting` is on and the device has at least
        // `memoryLevelLimit` GB, or always in `ENV_LAMBO`. Otherwise even the two system entries
        // are dropped and an empty map is returned.
        if ((collecting && memoryLevel >= memoryLevelLimit) || isLamboEnv()) {
            Debug.MemoryInfo debugMemoryInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(debugMemoryInfo);

            // java heap
            int javaHeap = getMemoryStatMb(debugMemoryInfo, MEMORY_JAVA_HEAP);
            Map<String, Object> javaHeapTrack = new HashMap<>(2);
            javaHeapTrack.put(TRACK_KEY_TL, "app_mem_java");
            javaHeapTrack.put(TRACK_KEY_VL, javaHeap);
            customs.add(javaHeapTrack);

            // native heap
            int nativeHeap = getMemoryStatMb(debugMemoryInfo, MEMORY_NATIVE_HEAP);
            Map<String, Object> nativeHeapTrack = new HashMap<>(2);
            nativeHeapTrack.put(TRACK_KEY_TL, "app_mem_native");
            nativeHeapTrack.put(TRACK_KEY_VL, nativeHeap);
            customs.add(nativeHeapTrack);

            // mem code
            int memCode = getMemoryStatMb(debugMemoryInfo, MEMORY_CODE);
            Map<String, Object> memoryCodeTrack = new HashMap<>(2);
            memoryCodeTrack.put(TRACK_KEY_TL, "app_mem_code");
            memoryCodeTrack.put(TRACK_KEY_VL, memCode);
            customs.add(memoryCodeTrack);

            // stack
            int stack = getMemoryStatMb(debugMemoryInfo, MEMORY_STACK);
            Map<String, Object> stackTrack = new HashMap<>(2);
            stackTrack.put(TRACK_KEY_TL, "app_mem_stack");
            stackTrack.put(TRACK_KEY_VL, stack);
            customs.add(stackTrack);

            // graphics
            int graphics = getMemoryStatMb(debugMemoryInfo, MEMORY_GRAPHICS);
            Map<String, Object> graphicsTrack = new HashMap<>(2);
            graphicsTrack.put(TRACK_KEY_TL, "app_mem_graphics");
            graphicsTrack.put(TRACK_KEY_VL, graphics);
            customs.add(graphicsTrack);

            // other pss
            int otherPss = getMemoryStatMb(debugMemoryInfo, MEMORY_PRIVATE_OTHER);
            Map<String, Object> otherPssTrack = new HashMap<>(2);
            otherPssTrack.put(TRACK_KEY_TL, "app_mem_other");
            otherPssTrack.put(TRACK_KEY_VL, otherPss);
            customs.add(otherPssTrack);

            // system pss
            int systemPss = getMemoryStatMb(debugMemoryInfo, MEMORY_SYSTEM);
            Map<String, Object> systemPssTrack = new HashMap<>(2);
            systemPssTrack.put(TRACK_KEY_TL, "app_mem_system");
            systemPssTrack.put(TRACK_KEY_VL, systemPss);
            customs.add(systemPssTrack);

            // app total mem
            int appTotalPss = javaHeap + nativeHeap + memCode + stack + graphics + otherPss + systemPss;
            Map<String, Object> totalPssTrack = new HashMap<>(2);
            totalPssTrack.put(TRACK_KEY_TL, "app_mem_total");
            totalPssTrack.put(TRACK_KEY_VL, appTotalPss);
            customs.add(totalPssTrack);

            // If sampling took longer than `timeThresholdMs`, counted from before the system
            // query, `collecting` turns off; later calls then skip detail except in `ENV_LAMBO`.
            if (System.currentTimeMillis() - startTime > timeThresholdMs) {
                collecting = false;
            }

            Map<String, Object> data = new HashMap<>();
            data.put(KEY_SCENE_NAME, trackKey);
            // The per-type entries travel as one JSON string rather than a nested structure.
            data.put(KEY_CUSTOMS, JsonUtils.toJson(customs));
            data.put(KEY_MEMORY_LEVEL, memoryLevel);
            data.put(KEY_COLLECT_TYPE, "Debug");
            return data;

        }
        return new HashMap<>();
    }

    private static final String KEY_SCENE_NAME = "scene_name";

    private static final String KEY_MEMORY_LEVEL = "memory_level";

    private static final String KEY_CUSTOMS = "customs";

    private static final String KEY_COLLECT_TYPE = "collect_type";

    private static final String TRACK_KEY_TL = "memory_type";

    private static final String TRACK_KEY_VL = "memory_value";

    private static final String KEY_COLLECT_SCENE = "collect_scene";

    private static final String KEY_TRACK_COUNT = "count";

    private static final String KEY_TRACK_ROUND = "tracking_round";

    /**
     * Keys for `Debug.MemoryInfo.getMemoryStat`, which returns kB values as strings.
     */
    private static final String STAT_JAVA_HEAP = "summary.java-heap";

    private static final String STAT_NATIVE_HEAP = "summary.native-heap";

    private static final String STAT_STACK = "summary.stack";

    private static final String STAT_GRAPHICS = "summary.graphics";

    private static final String STAT_PRIVATE_OTHER = "summary.private-other";

    private static final String STAT_SYSTEM = "summary.system";

    private static final String STAT_CODE = "summary.code";

    private static final String MEMORY_JAVA_HEAP = STAT_JAVA_HEAP;

    private static final String MEMORY_NATIVE_HEAP = STAT_NATIVE_HEAP;

    private static final String MEMORY_CODE = STAT_CODE;

    private static final String MEMORY_STACK = STAT_STACK;

    private static final String MEMORY_GRAPHICS = STAT_GRAPHICS;

    private static final String MEMORY_PRIVATE_OTHER = STAT_PRIVATE_OTHER;

    private static final String MEMORY_SYSTEM = STAT_SYSTEM;

    private Context context;

    private static MemoryLamboTrack instance = null;

    private List<String> trackKeys;

    private Map<String, Map<String, Object>> endPoints;

    private boolean initialized = false;

    private ActivityManager activityManager;

    /**
     * Starts true and is only ever set false by `buildMemoryData`.
     */
    private boolean collecting = true;

    /**
     * Used while the toggle is off; when the toggle is allowed, `initTracking` falls back to 50 if
     * the parameter is absent.
     */
    private int timeThresholdMs = 500;

    /**
     * Compared in GB against the rounded-up total RAM.
     */
    private int memoryLevelLimit = 4;

    /**
     * -1 matches none of the `ENV_*` values, so no reporting happens until the toggle sets one.
     */
    private int trackEnv = -1;

    private int interval = 1;

    private int maxTrackCount = 10;

    private int trackingRound = 0;

    private boolean debugEnabled = false;

    private Map<String, Integer> trackCounters = new HashMap<>();

    /**
     * Rounds total RAM up to whole GB. Any exception, such as `activityManager` still being null
     * when no environment was enabled, yields 0.
     */
    private int getTotalMemoryGb() {
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            return (int) Math.ceil((memoryInfo.totalMem * 1.0f) / (1024 * 1024 * 1024));
        } catch (Exception e) {
            return 0;
        }
    }

    private static int getMemoryStatMb(Debug.MemoryInfo memoryInfo, String key) {
        // kB to MB, truncated: "20480" gives 20.
        return Integer.parseInt(memoryInfo.getMemoryStat(key)) / 1024;
    }

    private final static int ENV_OMEGA = 2;

    private final static int ENV_LAMBO = 1;

    private final static int ENV_LAMBO_DEBUG = 3;

    /**
     * Covers the two span environments; `ENV_OMEGA` takes a separate branch in `track`.
     */
    private boolean isTrackingEnabled() {
        return isLamboEnv() || isLamboDebugEnv();
    }

    private boolean isOmegaEnv() {
        return trackEnv == ENV_OMEGA;
    }

    private boolean isLamboEnv() {
        return trackEnv == ENV_LAMBO;
    }

    private boolean isLamboDebugEnv() {
        return trackEnv == ENV_LAMBO_DEBUG;
    }

    public static MemoryLamboTrack getInstance() {
        if (instance == null) {
            instance = new MemoryLamboTrack();
        }
        return instance;
    }

    /**
     * If the toggle is not allowed, the fields keep their defaults with `trackEnv` at -1.
     * `initialized` still becomes true, so `track` returns without reporting.
     */
    public void initTracking(@NotNull Context context, String trackKey) {
        ApolloToggle2 at = ApolloClient.getToggle(trackKey);
        if (at.isAllowed()) {
            // Comma-separated list; an absent parameter gives a one-element list holding an empty
            // string.
            this.trackKeys = Arrays.asList(at.getParams().getStringParam("track_key", "").split(","));
            this.trackEnv = at.getParams().getIntParam("track_env", -1);
            this.memoryLevelLimit = at.getParams().getIntParam("memory_level_limit", 4);
            this.timeThresholdMs = at.getParams().getIntParam("time_threshold", 50);
            this.interval = at.getParams().getIntParam("interval", 1);
            this.maxTrackCount = at.getParams().getIntParam("max_track_count", 10);
            String endPointStr = at.getParams().getStringParam("end_point", "");
            Type type = new TypeToken<Map<String, Map<String, Object>>>() {
            }.getType();
            endPoints = new Gson().fromJson(endPointStr, type);
        }

        if (isTrackingEnabled()) {
            SpanHolder.getProvider().start();
        }

        if (isTrackingEnabled() || isOmegaEnv()) {
            this.context = context;
            this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }

        // Only `ENV_OMEGA` is downgraded: a device with fewer GB than the limit gets `trackEnv`
        // -1, which turns off all reporting. The span environments are unaffected.
        if (this.getTotalMemoryGb() < this.memoryLevelLimit && this.isOmegaEnv()) {
            this.trackEnv = -1;
        }
        initialized = true;
    }

    public void track(String trackKey) {
        track(trackKey, null);
    }

    public void track(String trackKey, Map<String, Object> ext) {
        if (!initialized) {
            return;
        }

        // Calls made while the app is in the background are dropped.
        if (!ForegroundMonitor.isForeground()) {
            return;
        }

        // In `ENV_LAMBO_DEBUG` the map may be empty, yet it is still recorded with ext and the
        // three bookkeeping keys.
        if (this.isTrackingEnabled()) {
            Map<String, Object> data = buildMemoryData(trackKey);

            if (ext != null) {
                data.putAll(ext);
            }
            // `count` is always 0 here, and `collect_scene` carries the numeric `trackEnv`.
            data.put(KEY_TRACK_COUNT, 0);
            data.put(KEY_TRACK_ROUND, trackingRound);
            data.put(KEY_COLLECT_SCENE, trackEnv);
            SpanHolder.getProvider().reportMemory(trackKey, data);
        } else if (this.isOmegaEnv()) {
            Map<String, Object> data = buildMemoryData(trackKey);
            // This branch drops empty maps and never merges `ext`.
            if (!data.isEmpty()) {
                OmegaSDKAdapter.trackEvent("tech_scene_memory", data);
            }
        }
    }

}
