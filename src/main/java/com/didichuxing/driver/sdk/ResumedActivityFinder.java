/*
 * Finds the currently resumed Activity by reading the framework ActivityThread's private
 * mActivities map through reflection, once at class load. It then scans that map's records for one
 * whose paused flag is false.
 */
package com.didichuxing.driver.sdk;

import android.app.Activity;
import android.app.ActivityThread;

import com.didichuxing.driver.sdk.log.DriverLogger;

import java.lang.reflect.Field;
import java.util.Map;

final class ResumedActivityFinder {

    /**
     * Read once when the class initializes; if reflection failed it stays null and
     * findResumedActivity always returns null.
     */
    private final static Map activityRecords = readActivityRecords();

    /**
     * Returns the activity of the first record, in map iteration order, whose paused field is
     * false. A record that fails reflection is logged and skipped, and null means no record
     * qualified.
     */
    static Activity findResumedActivity() {
        if (activityRecords != null) {
            for (Object activityRecord: activityRecords.values()) {
                try {
                    Class<?> clazz = activityRecord.getClass();
                    Field pausedField = clazz.getDeclaredField("paused");
                    pausedField.setAccessible(true);
                    if (!pausedField.getBoolean(activityRecord)) {
                        Field activityField = clazz.getDeclaredField("activity");
                        activityField.setAccessible(true);
                        return (Activity) activityField.get(activityRecord);
                    }
                } catch (Exception e) {
                    DriverLogger.getInstance().printError("DriverApplication",e.getLocalizedMessage(),e);
                }
            }
        }
        return null;
    }

    private ResumedActivityFinder() {
    }

    private static final Map readActivityRecords() {
        ActivityThread activityThread = ActivityThread.currentActivityThread();
        try {
            Field activityField = ActivityThread.class.getDeclaredField("mActivities");
            activityField.setAccessible(true);
            return (Map)activityField.get(activityThread);
        } catch (Exception ex) {
            DriverLogger.getInstance().printError("DriverApplication",ex.getLocalizedMessage(),ex);
        }
        return null;
    }

}
