/*
 * Device and process figures that the performance reports attach: total RAM, the process's
 * importance, its memory use and how long ago the process started. RAM figures come from
 * /proc/meminfo (0 when it can't be read), the rest from the process itself.
 */
package app.perf.collect;

import android.app.ActivityManager;
import android.os.Debug;
import android.os.Process;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LaunchMetrics {

    /**
     * A /proc/meminfo entry in kB, or 0 when it is missing.
     */
    private static long readMemInfoKb(String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(key + ":")) {
                    return Long.parseLong(line.substring(key.length() + 1).replace("kB", "").trim());
                }
            }
        } catch (IOException | NumberFormatException e) {
            // unreadable: 0
        }
        return 0;
    }

    public static float getTotalMemoryGb() {
        return readMemInfoKb("MemTotal") / (1024f * 1024f);
    }

    /**
     * Total RAM rounded up to whole GB.
     */
    public static int getMemoryLevel() {
        return (int) Math.ceil(getTotalMemoryGb());
    }

    /**
     * The process importance as ActivityManager.RunningAppProcessInfo gives it.
     */
    public static int getImportance() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance;
    }

    public static Map<String, Object> getMemoryInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("total_kb", readMemInfoKb("MemTotal"));
        map.put("avail_kb", readMemInfoKb("MemAvailable"));
        Runtime runtime = Runtime.getRuntime();
        map.put("java_used", runtime.totalMemory() - runtime.freeMemory());
        map.put("java_max", runtime.maxMemory());
        map.put("native_used", Debug.getNativeHeapAllocatedSize());
        return map;
    }

    public static Map<String, Object> getLaunchInfo() {
        Map<String, Object> map = new HashMap<>();
        long start = Process.getStartElapsedRealtime();
        map.put("process_start", start);
        map.put("process_alive", SystemClock.elapsedRealtime() - start);
        return map;
    }
}
