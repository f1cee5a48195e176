/*
 * Inspects the device ROM through static checks that share no state and can be called in any
 * order. isMiui reads the system build.prop and looks for any of three property keys. isFlyme
 * matches a prefix of the build display string. isSupported returns true unconditionally.
 */
package com.didi.commoninterfacelib.statuslightning;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

class RomChecker {

    public static boolean isSupported() {
        return true;
    }

    // MIUI is recognised by its own keys in the system build.prop
    public static boolean isMiui() {
        boolean result = false;
        FileInputStream prop = null;
        try {
            prop = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            Properties properties = new Properties();
            properties.load(prop);
            if (properties.getProperty("ro.miui.ui.version.code") != null
                    || properties.getProperty("ro.miui.ui.version.name") != null
                    || properties.getProperty("ro.miui.internal.storage") != null) {
                result = true;
            }
        } catch (Exception e) {
            // Opening or parsing the file may throw, and any exception, including a missing file,
            // makes isMiui report false.
            return false;
        } finally {
            // The stream stays null when the FileInputStream constructor threw, so it is closed
            // only if it was actually opened.
            if(prop != null) {
                try {
                    prop.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    public static boolean isFlyme() {
        // This is only a prefix match on Build.DISPLAY, so any display string that starts
        // differently gives false.
        return Build.DISPLAY.startsWith("Flyme");
    }
}
