/*
 * Decides whether the device has enough memory by reading the first lines of /proc/meminfo,
 * parsing the kB values, converting them to MB and comparing total and available memory against
 * configurable MB thresholds. The check runs only after setUseSystemMemInfo(true); otherwise, and
 * on any read or parse failure, isSystemMemoryEnough reports true. A successful parse also caches
 * total and available MB in static fields, which getMemTotal and getMemAvailable return. All state
 * is static and shared by every caller.
 */
package app.ui.util;

import com.didi.common.map.util.DLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *flp获取内存工具类
 */
public class FlpMemoryUtils {

    private static final String LOG_TAG = "FlpMemoryUtils";

    /**
     * Gate for the whole check: while false, isSystemMemoryEnough never touches /proc/meminfo and
     * always returns true.
     */
    private static boolean useSystemMemInfo = false;
    /**
     * Stays at -1.0 until isSystemMemoryEnough runs with the system check enabled and gets
     * readable content; after that it holds the last rounded MB value.
     */
    private static double memTotal = -1.0;
    private static double memAvailable = -1.0;

    public static double getMemAvailable() {
        return memAvailable;
    }

    public static double getMemTotal() {
        return memTotal;
    }

    //取系统meminfo的内容
    public static String readProcMemInfo() {
        // Each kept line is followed by a comma, e.g. "MemTotal:  3800000 kB,MemFree: ...,", so
        // the regex below can scan one flat string.
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        FileReader fr = null;
        try {
            fr = new FileReader("/proc/meminfo");
            br = new BufferedReader(fr, 8192);
            String line;
            int lineCount = 0;
            // readLine runs before the count test, so a sixth line is read but dropped; only the
            // first five lines are appended.
            while ((line = br.readLine()) != null && lineCount < 5) {
                ++lineCount;
                sb.append(line).append(",");
            }
        } catch (Exception e) {
            // Whatever lines were read before the failure are still returned; if the file cannot
            // be opened the result is the empty string.
            DLog.d(LOG_TAG, "getSysProcMemInfo exception:" + e);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (fr != null) {
                    fr.close();
                }
            } catch (IOException e) {
                DLog.d(LOG_TAG, "fr or br close exception:" + e);
            }
        }
        return sb.toString();
    }

    //单位 M
    public static int totalThresholdMb = 3000;
    public static int availableThresholdMb = 800;

    public static void setUseSystemMemInfo(boolean isUse) {
        useSystemMemInfo = isUse;
    }

    public static void setAvailableThreshold(int threshold) {
        availableThresholdMb = threshold;
    }

    public static void setTotalThreshold(int threshold) {
        totalThresholdMb = threshold;
    }

    //是否满足flp内存条件
    public static boolean isSystemMemoryEnough() {
        try {
            // Starts true and is cleared only by a failed threshold test, so both tests run and
            // either one alone makes the result false.
            boolean configMemValue = true;

            if (useSystemMemInfo) {
                String procMemInfo = readProcMemInfo();
                if (procMemInfo != null && !procMemInfo.isEmpty()) {
                    double memTotalKb = -1.0;
                    double memAvailableKb = -1.0;
                    double memFree = -1.0;
                    double buffers = -1.0;
                    double cached = -1.0;
                    // The alternation matches one field per find(), so only the group for that
                    // field is non-null; a later match for the same field overwrites the earlier
                    // value.
                    Pattern pattern = Pattern.compile("MemTotal:\\s+(\\d+) kB|MemFree:\\s+(\\d+) kB|MemAvailable:\\s+(\\d+) kB|Buffers:\\s+(\\d+) kB|Cached:\\s+(\\d+) kB");
                    if (pattern != null) {
                        Matcher matcher = pattern.matcher(procMemInfo);
                        if (matcher != null) {
                            while (matcher.find()) {
                                if (matcher.group(1) != null) {
                                    // Long.parseLong throws on digits beyond the long range; the
                                    // Throwable catch below then makes the method return true.
                                    memTotalKb = Long.parseLong(matcher.group(1));
                                }
                                if (matcher.group(2) != null) {
                                    memFree = Long.parseLong(matcher.group(2));
                                }
                                if (matcher.group(3) != null) {
                                    memAvailableKb = Long.parseLong(matcher.group(3));
                                }
                                if (matcher.group(4) != null) {
                                    buffers = Long.parseLong(matcher.group(4));
                                }
                                if (matcher.group(5) != null) {
                                    cached = Long.parseLong(matcher.group(5));
                                }
                            }

                            // Rounds to two decimals, e.g. 3800000 kB / 1024 = 3710.9375, times
                            // 100 is 371093.75, rounded to 371094, divided by 100 gives 3710.94
                            // MB.
                            double memTotalMb = memTotalKb < 0 ? -1.0 : Math.round(memTotalKb / 1024.00 * 100.0) / 100.0;
                            double memAvailableMb = memAvailableKb < 0 ? -1.0 : Math.round(memAvailableKb / 1024.00 * 100.0) / 100.0;
                            double memFreeMb = Math.round(memFree / 1024.00 * 100.0) / 100.0;
                            double buffersMb = Math.round(buffers / 1024.00 * 100.0) / 100.0;
                            double cachedMb = Math.round(cached / 1024.00 * 100.0) / 100.0;
                            memTotal = memTotalMb;
                            memAvailable = memAvailableMb;

                            DLog.d(LOG_TAG, "MemoryInfoUtils::sysMemoryInfo: memTotal = " + memTotalMb
                                    + ", memAvailable = " + memAvailableMb + ", memFree = " + memFreeMb
                                    + ", buffers = " + buffersMb + ", cached = " + cachedMb);
                            Map<String, Object> mapMeminfo = new HashMap<String, Object>();
                            // Total and available are tested independently, so a low-memory result
                            // can carry both status entries.
                            if (memTotalMb >= 0.0 && memTotalMb <= totalThresholdMb) {
                                configMemValue = false;
                                mapMeminfo.put("ad_sys_mem_total_status", "system_memory_total_not_enough");
                                mapMeminfo.put("ad_sys_mem_total_not_enough", memTotalMb);
                            }

                            if (memAvailableMb >= 0.0 && memAvailableMb <= availableThresholdMb) {
                                configMemValue = false;
                                mapMeminfo.put("ad_sys_mem_avai_status", "system_memory_available_not_enough");
                                mapMeminfo.put("ad_sye_mem_avai_not_enough", memAvailableMb);
                            }

                            if (configMemValue) {
                                return true;
                            } else {
                                DLog.d(LOG_TAG, "MemoryInfoUtils::sysMemory is not enough: memTotal = " + memTotalMb
                                        + ", memAvailable =" + memAvailableMb);
                                return false;
                            }
                        } else {
                            DLog.d(LOG_TAG, "MemoryInfoUtils::matcher is null");
                        }
                    } else {
                        DLog.d(LOG_TAG, "MemoryInfoUtils::pattern is null");
                    }
                } else {
                    DLog.d(LOG_TAG, "MemoryInfoUtils::procMemInfo is null or empty");
                }

                // Reached when the content is empty or the pattern or matcher is null; the device
                // is then treated as having enough memory.
                return true;
            } else {
                DLog.d(LOG_TAG, "MemoryInfoUtils::not use system memory info");
            }
        } catch (Throwable e) {
            // Any failure, including number parsing, lands here and falls through to return true.
            DLog.d(LOG_TAG, "systemMemoryIsEnough throwable e:" + e);
        }


        return true;
    }
}
