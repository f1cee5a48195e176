/*
 * Tracks displays other than id 0 being added or removed, keeps the latest event as currentRecord
 * and exposes it through getStatusJson. init runs once, stores the Application context and
 * schedules startIfEnabled via AppUtils.runDelayed. When DateUtils2.host returns 1 for the record
 * key, a DisplayManager listener is registered and the existing displays are scanned. Listener
 * events arrive on the main looper and are handed to the workers pool, where buildDisplayInfo
 * reads the mType, mFlags and mOwnerPackageName fields of Display by reflection. Every add or
 * remove replaces currentRecord and calls SecurityManager.report; a scan only replaces it.
 */
package com.didi.security.wireless.env.screen;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import androidx.annotation.Nullable;

import com.didi.security.utils.DateUtils2;
import com.didi.security.utils.AppUtils;
import com.didi.security.utils.hidiapi.HiddenApiUtils;
import com.didi.security.wireless.SecurityManager;

import logging.Logger;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@SuppressLint("SoonBlockedPrivateApi")
public class DisplayMonitor {


    /**
     * Set in init; getStatusJson subtracts it from checkTime to give ScreenRecord2StartTime.
     */
    private static long startTime;
    ExecutorService workers = Executors.newSingleThreadExecutor();
    /**
     * Lets only the first init caller through via compareAndSet; no code shown resets it.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    /**
     * After init this holds the resolved Application, or null when none was found; the display
     * service is fetched through it.
     */
    private Context context;
    /**
     * Written from pool threads and read in getStatusJson, hence volatile. Every writer fills a
     * new DisplayInfo before assigning it, so a reader sees one whole event.
     */
    private volatile DisplayInfo currentRecord = null;

    public static DisplayMonitor getInstance() {
        return DisplayMonitorHolder.get();
    }


    /**
     * A null context returns before started is set. The context is stored as given, then replaced
     * by the resolved Application, which may be null; errors are swallowed and not retried.
     */
    public static void init(Context context) {
        if (context == null) return;
        try {
            if (getInstance().started.compareAndSet(false, true)) {
                getInstance().context = context;
                startTime = System.currentTimeMillis();
                Application app = null;
                if (context instanceof Application) {
                    app = (Application) context;
                } else {
                    Context appCtx = context.getApplicationContext();
                    if (appCtx instanceof Application) {
                        app = (Application) appCtx;
                    }
                }
                getInstance().context = app;
                AppUtils.runDelayed(DisplayMonitor::enableDelayed, 3L);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void enableDelayed() {
        getInstance().startIfEnabled();
    }

    /**
     * Events reach the listener on the main looper through the Handler; each add or remove is
     * re-posted to the workers pool, so the lookup and reflection run off the main thread.
     * onDisplayChanged is empty, so changes to an existing display are not recorded.
     */
    @SuppressLint("SoonBlockedPrivateApi")
    private void registerDisplayListener() {

        Logger.log("regDisplayListener");
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);

        DisplayManager.DisplayListener listener = new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
                Logger.log("onDisplayAdded: " + displayId);
                AppUtils.execute(getInstance().workers, () -> this.dispatchAdded(displayId, displayManager));
            }

            private void dispatchAdded(int dId, DisplayManager manager) {
                Display display = manager.getDisplay(dId);
                dispatchDisplayEvent(dId, display, System.currentTimeMillis(), true);
            }

            @Override
            public void onDisplayRemoved(int displayId) {
                Logger.log("onDisplayRemoved: " + displayId);
                AppUtils.execute(getInstance().workers, () -> this.dispatchRemoved(displayId, displayManager));
            }

            private void dispatchRemoved(int rId, DisplayManager manager) {
                // A removed display may no longer be found, so getDisplay can return null;
                // buildDisplayInfo then yields defaults with isVirtual false, and
                // dispatchDisplayEvent takes the non-virtual branch, which still sets the id.
                Display display = manager.getDisplay(rId);
                dispatchDisplayEvent(rId, display, System.currentTimeMillis(), false);
            }

            @Override
            public void onDisplayChanged(int displayId) {
            }
        };

        displayManager.registerDisplayListener(listener, new Handler(Looper.getMainLooper()));
        // Scanning after registration catches displays that existed before the listener.
        scanRecordingDisplays();
    }

    /**
     * Stamps the event time and a start or end status, then publishes. Both branches report; the
     * non-virtual one also sets displayId, since a null display leaves it at -1. Example: display
     * 7 removed and not found gives id 7, type -1, status end.
     */
    private void dispatchDisplayEvent(int displayId, Display display, long checkTime, boolean added) {
        if (displayId == 0) return; // 默认屏（物理屏）忽略
        DisplayInfo info = buildDisplayInfo(display);
        info.checkTime = checkTime;
        if (added) {
            info.status = "start";
        } else {
            info.status = "end";
        }
        if (info.isVirtual) {
            reportRecordUpdate(info);
        } else {
            Logger.log("onDisplayAdded private: " + displayId);
            info.displayId = displayId;
            reportRecordUpdate(info);
        }
    }


    /**
     * Nothing is registered or scanned unless DateUtils2.host returns exactly 1 for the record
     * key, with 0 as the fallback argument.
     */
    private void startIfEnabled() {

        int enabled = DateUtils2.host("wsg_screenshot_noti_enabled", "record", 0);
        if (1 == enabled) {
            registerDisplayListener();
        }
    }


    /**
     * currentRecord is replaced before SecurityManager.report is called, so a getStatusJson call
     * made after the report sees this event.
     */
    private void reportRecordUpdate(DisplayInfo recordInfo) {
        Logger.log("onDisplayAdded report: " + recordInfo.toString());
        currentRecord = recordInfo;
        SecurityManager.report("record_update", "");
    }


    /**
     * Returns {} until a record with a positive checkTime exists, reading currentRecord once so
     * all fields come from one event. Example: startTime 2000 and checkTime 9000 give
     * ScreenRecordTime 9000 and ScreenRecord2StartTime 7000.
     */
    public String getStatusJson() {
        JSONObject status = new JSONObject();
        try {
            DisplayInfo record = currentRecord;
            if (record != null && record.checkTime > 0) {
                status.put("ScreenRecordTime", record.checkTime);
                status.put("ScreenRecord2StartTime", record.checkTime - startTime);
                status.put("status", record.status);
                status.put("pkgName", record.packageName);
                status.put("type", record.type);
                status.put("flags", record.flags);
                status.put("id", record.displayId);
            }
        } catch (Exception ignored) {
        }
        return status.toString();
    }

    /**
     * Marks each virtual display present now as recording with the current time; if several exist,
     * the last in getDisplays order wins. Other displays are skipped, and nothing is reported.
     */
    public void scanRecordingDisplays() {
        if (context == null) {
            return;
        }
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = displayManager.getDisplays();
        if (displays == null) return;
        for (Display display : displays) {
            if (display == null) continue;
            DisplayInfo info = buildDisplayInfo(display);
            if (info.isVirtual) {
                info.status = "recording";
                info.checkTime = System.currentTimeMillis();
                currentRecord = info;
            }
        }
    }

    /**
     * A null display yields the defaults. A flags read failure is caught on its own, but a type
     * read failure ends the method with type -1 and isVirtual false.
     */
    private DisplayInfo buildDisplayInfo(@Nullable Display display) {
        DisplayInfo deviceInfo = new DisplayInfo();
        if (display == null) {
            return deviceInfo;
        }
        try {
            deviceInfo.displayId = display.getDisplayId();
            try {
                Field mFlagsField;
                // From API 28 the field comes from HiddenApiUtils.getField; earlier releases use
                // getDeclaredField on the display's class.
                if (Build.VERSION.SDK_INT >= 28) {
                    // 反射 Display 的 mFlags 字段
                    mFlagsField = HiddenApiUtils.getField(Display.class, "mFlags");
                } else {
                    mFlagsField = display.getClass().getDeclaredField("mFlags");
                }
                mFlagsField.setAccessible(true);
                deviceInfo.flags = (int) mFlagsField.get(display);
            } catch (Exception ignored) {
            }
            Field mTypeField;
            if (Build.VERSION.SDK_INT >= 28) {
                mTypeField = HiddenApiUtils.getField(Display.class, "mType");
            } else {
                mTypeField = display.getClass().getDeclaredField("mType");
            }
            mTypeField.setAccessible(true);
            deviceInfo.type = (Integer) mTypeField.get(display);
            // Only type 5 is counted as virtual, and only then is the owner package read, so other
            // displays keep packageName unknown.
            deviceInfo.isVirtual = (5 == deviceInfo.type);
            if (deviceInfo.isVirtual) {
                try {
                    Field packageNameField;
                    if (Build.VERSION.SDK_INT >= 28) {
                        // 反射 Display 的 mOwnerPackageName 字段
                        packageNameField = HiddenApiUtils.getField(Display.class, "mOwnerPackageName");
                    } else {
                        packageNameField = display.getClass().getDeclaredField("mOwnerPackageName");
                    }
                    packageNameField.setAccessible(true);
                    String ownerPackage = (String) packageNameField.get(display);
                    deviceInfo.packageName = ownerPackage;
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable ignored) {
        }
        return deviceInfo;
    }


    private static class DisplayMonitorHolder {
        private static final DisplayMonitor INSTANCE = new DisplayMonitor();

        static DisplayMonitor get() {
            return INSTANCE;
        }
    }

    /**
     * Snapshot of one display; -1 and unknown mean unread or unset, and checkTime 0 makes
     * getStatusJson treat the record as empty.
     */
    class DisplayInfo {
        int displayId = -1;
        int type = -1;
        int flags = -1;
        boolean isVirtual = false;
        String packageName = "unknown";
        String status = "unknown";

        long checkTime = 0;

        @Override
        public String toString() {
            return "DiDisplayInfo{" +
                    "id=" + displayId +
                    ", type=" + type +
                    ", flags=" + flags +
                    ", isVirtual=" + isVirtual +
                    ", pkgName='" + packageName + '\'' +
                    ", status='" + status + '\'' +
                    ", checkTime=" + checkTime +
                    '}';
        }

    }

}
