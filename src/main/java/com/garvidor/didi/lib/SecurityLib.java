/*
 * Wraps a native token decoder and derives a per-device key. The key is a hash of system info
 * combined with the build.prop modification time, and it is cached in a static field after the
 * first call.
 */
package com.garvidor.didi.lib;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.util.SystemInfoUtil;
import com.didichuxing.foundation.util.HashUtil;

import java.io.File;

/**
 * 包装jni层so库的接口
 */
public final class SecurityLib {

    private static volatile String cachedKey;

    private SecurityLib() {
    }

    /**
     * Returns null for a null context, an empty string, or any exception from the native decode;
     * only the exception case is logged.
     */
    public static String decodeTokenSafely(Context context, String str) {
        try {
            if (context != null && !TextUtils.isEmpty(str)) {
                return decodeToken(context, str);
            }
        } catch (Exception e) {
            DriverLogger.getInstance().logMessage("decodeToken has exception!");
        }
        return null;
    }

    public static String getDeviceKey(Context context) {
        if (context == null) {
            return null;
        }

        if (cachedKey == null) {
            synchronized (SecurityLib.class) {
                cachedKey = HashUtil.hash(buildDeviceSeed(context));
            }
        }
        return cachedKey;
    }

    private static String buildDeviceSeed(Context context) {
        final String systemInfo = SystemInfoUtil.getSystemInfo(context);

        // The seed is the raw system info followed by a hash of the file's last-modified time, so
        // both parts feed the final hash.
        return systemInfo + HashUtil.hash(String.valueOf(new File("/system/build.prop").lastModified()));
    }

    private static native String decodeToken(Context context, String str);

}
